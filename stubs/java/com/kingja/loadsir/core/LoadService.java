// Stand-in for LoadSir (com.kingja.loadsir), not served by any registry: switches a registered
// target view between its content (success) and the page states given to the builder. Each
// state's view is made once per service (Callback#obtainRootView) and a click on it reloads.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final View target;
    private final FrameLayout loadLayout;
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();
    private View current;

    LoadService(View target, List<Callback> callbackList, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.context = target.getContext();
        this.onReloadListener = onReloadListener;
        for (Callback callback : callbackList) {
            callbacks.put(callback.getClass(), callback);
        }
        loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, lp);
        } else if (lp != null) {
            loadLayout.setLayoutParams(lp);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the state of that class over the hidden target; the class must have been added. */
    public void showCallback(Class<? extends Callback> callback) {
        View view = obtainView(callback);
        if (current != view) {
            if (current != null) {
                loadLayout.removeView(current);
            }
            loadLayout.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            current = view;
        }
        target.setVisibility(View.INVISIBLE);
    }

    /** Removes any state view and shows the target again. */
    public void showSuccess() {
        if (current != null) {
            loadLayout.removeView(current);
            current = null;
        }
        target.setVisibility(View.VISIBLE);
    }

    /** Applies the transport to that state's view (inflating it if it is not yet). */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        if (transport != null) {
            transport.order(context, obtainView(callback));
        }
        return this;
    }

    private View obtainView(Class<? extends Callback> callbackClass) {
        View view = views.get(callbackClass);
        if (view == null) {
            Callback callback = callbacks.get(callbackClass);
            if (callback == null) {
                throw new IllegalArgumentException(String.format(
                        "The Callback (%s) is nonexistent.", callbackClass.getSimpleName()));
            }
            view = callback.obtainRootView(context, onReloadListener);
            views.put(callbackClass, view);
        }
        return view;
    }
}
