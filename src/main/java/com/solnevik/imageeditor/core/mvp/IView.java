/*
 * Marker interface views implement so presenters can bind to them.
 */
package com.solnevik.imageeditor.core.mvp;

public interface IView<T> {

    /*IView为mvp架构的接口抽象类，定义一个标记接口用来进行扩展，具体由开发者自己实现*/
}
