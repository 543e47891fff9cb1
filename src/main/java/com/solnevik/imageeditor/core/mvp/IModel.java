package com.solnevik.imageeditor.core.mvp;

/**
 * 说明：Model接口
 */
public interface IModel {
    /*IModel为mvp架构的接口抽象类，定义一个标记接口用来进行扩展，具体由开发者自己实现*/
}
