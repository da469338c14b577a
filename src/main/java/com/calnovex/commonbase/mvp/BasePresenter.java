/*
 * Holds the view weakly and sends every request from its subclasses through one subscribe path.
 * Each observable is subscribed on the io scheduler and observed on the Android main thread, and
 * its observer is added to a CompositeDisposable. The typed addSubscribe methods differ only in
 * which response and observer pairs they accept at compile time. detachView disposes the whole set
 * and clears the view reference, so callbacks stop once the owning screen is destroyed.
 */
package com.calnovex.commonbase.mvp;

import com.calnovex.commonbase.base.BaseObserver;
import com.calnovex.commonbase.base.BaseResponse;
import com.calnovex.commonbase.base.DefaultObserver;
import com.calnovex.commonbase.base.SceneryObserver;
import com.calnovex.commonbase.base.SceneryResponse;
import com.calnovex.commonbase.base.ShopObserver;
import com.calnovex.commonbase.base.ShopResponse;
import com.calnovex.commonbase.base.SinaObserver;
import com.calnovex.commonbase.base.SinaResponse;
import com.calnovex.commonbase.http.RetrofitClient;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter 基类：弱引用持有 View；请求在 io 线程执行、主线程回调，
 * 所有订阅放入同一个 CompositeDisposable，detachView 时统一取消。
 */
public class BasePresenter<V> implements IPresenter<V> {

    /**
     * The reference is weak so a pending request cannot keep a destroyed activity or fragment in
     * memory. get() returns null after detachView.
     */
    protected WeakReference<V> viewRef;

    /**
     * Created on the first subscription and set back to null by detachView.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();//View 销毁时，取消所有异步任务
            // Set to null because a disposed CompositeDisposable at once disposes anything added
            // later; the next subscribe builds a fresh one instead.
            compositeDisposable = null;
        }
        if (viewRef != null) {
            viewRef.clear();
        }
    }

    /**
     * 创建 ApiService
     */
    protected <T> T create(final Class<T> service) {
        // Every service is built from the shared Retrofit, so all requests go through the same
        // client and the server rewrite.
        return RetrofitClient.getInstance().getRetrofit().create(service);
    }

    protected void addSubscribe(Observable<? extends BaseResponse<?>> observable, BaseObserver<?> observer) {
        subscribe(observable, observer);
    }

    protected void addSubscribeShop(Observable<? extends ShopResponse<?>> observable, ShopObserver<?> observer) {
        subscribe(observable, observer);
    }

    protected void addSubscribeScenery(Observable<? extends SceneryResponse<?>> observable, SceneryObserver<?> observer) {
        subscribe(observable, observer);
    }

    protected void addSubscribeSina(Observable<? extends SinaResponse<?>> observable, SinaObserver<?> observer) {
        subscribe(observable, observer);
    }

    /**
     * 返回体没有 errorCode/errorMsg/result 外壳的接口（如 /sts）
     */
    protected void addSubscribeDefault(Observable<?> observable, DefaultObserver<?> observer) {
        subscribe(observable, observer);
    }

    /**
     * 接口声明的 result 类型与观察者的泛型不做编译期对应（调用处有 BaseResponse<String>
     * 配 BaseObserver<List<String>> 的写法），result 按接口声明解析后原样交给观察者
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void subscribe(Observable observable, DisposableObserver observer) {
        // Requests made after detachView start a new set here rather than being dropped.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // 将所有的 Disposable 放入集中处理
        compositeDisposable.add((DisposableObserver) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
