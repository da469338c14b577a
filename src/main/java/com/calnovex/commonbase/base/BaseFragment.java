/*
 * Gives fragments the same lifecycle template as BaseActivity. The context is captured on attach,
 * EventBus is registered in onCreate when the concrete class is annotated, and the layout is
 * inflated from getLayoutResId. initView and initData run once the view exists, and the
 * registration is removed in onDestroy.
 */
package com.calnovex.commonbase.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calnovex.commonbase.annotation.BindEventBus;
import com.calnovex.commonbase.util.EventBusHelper;

/**
 * Fragment 基类：按 getLayoutResId 加载布局，视图创建后依次调用 initView(View)、initData；
 * 类上有 @BindEventBus 时在 onCreate 注册 EventBus，onDestroy 注销。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is set only here, so it is null until the fragment is attached.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is tied to onCreate, not to the view, so events can arrive while the view
        // is not created yet or already destroyed.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusHelper.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation, so after a return from the back stack, initView and
        // initData run again for the new view.
        initView(view);
        initData();
    }

    /**
     * 布局资源 id
     */
    protected abstract int getLayoutResId();

    protected abstract void initView(View view);

    protected void initData() {
    }

    @Override
    public void onDestroy() {
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusHelper.unregister(this);
        }
        super.onDestroy();
    }
}
