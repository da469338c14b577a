/*
 * Passes each emitted value straight to onSuccess with no error-code check; failures reach only
 * the subclass's onError.
 */
package com.calnovex.commonbase.base;

import io.reactivex.observers.DisposableObserver;

/**
 * 返回体没有外壳的接口（如 /sts 直接返回 OssBean），整个返回体交给 onSuccess。
 */
public abstract class DefaultObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T data);
}
