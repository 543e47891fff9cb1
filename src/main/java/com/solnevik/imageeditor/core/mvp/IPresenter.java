package com.solnevik.imageeditor.core.mvp;

/**
 * 说明：Presenter接口，泛型V必须是IView的子类
 */
public interface IPresenter<V extends IView> {
    /**
     * 绑定View
     *
     * @param view
     */
    void bindView(V view);

    /**
     * 解绑View
     */
    void unBindView();
}
