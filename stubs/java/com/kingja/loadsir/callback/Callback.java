// Stand-in for LoadSir (com.kingja.loadsir), not served by any registry: one page state (loading,
// empty, error ...) whose view comes from a layout. A click on that view asks for a reload.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    /** Layout of this state's view. */
    protected abstract int onCreateView();

    /** Called once when this state's view has been inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Inflates this state's view for LoadService, lets onViewCreate prepare it, and makes a click on
     * it call the reload listener.
     */
    public View obtainRootView(Context context, final OnReloadListener onReloadListener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click reloads here; LoadSir first lets onReloadEvent stop it.
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        onViewCreate(context, view);
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
