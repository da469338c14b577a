package com.calnovex.commonbase.mvp;

/**
 * Presenter 接口：由 BaseMVPActivity / BaseMVPFragment 在创建时绑定 View，销毁时解绑。
 */
public interface IPresenter<V> {

    /**
     * Called with the Activity or Fragment itself, before its initView runs.
     */
    void attachView(V view);

    void detachView();
}
