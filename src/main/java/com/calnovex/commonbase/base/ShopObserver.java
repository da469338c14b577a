/*
 * Unwraps ShopResponse for shop and hotel calls. onError is left to the subclass and receives both
 * server error codes and transport failures.
 */
package com.calnovex.commonbase.base;

import com.calnovex.commonbase.http.ApiException;

import io.reactivex.observers.DisposableObserver;

/**
 * 解析 ShopResponse：errorCode 为 0 时把 result 交给 onSuccess，
 * 否则以 ApiException(errorCode, errorMsg) 调用 onError；网络等异常原样交给 onError。
 */
public abstract class ShopObserver<T> extends DisposableObserver<ShopResponse<T>> {

    @Override
    public void onNext(ShopResponse<T> response) {
        if (response.getErrorCode() == 0) {
            // Example: errorCode 0 hands result to onSuccess even when result is null.
            onSuccess(response.getResult());
        } else {
            onError(new ApiException(response.getErrorCode(), response.getErrorMsg()));
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T data);
}
