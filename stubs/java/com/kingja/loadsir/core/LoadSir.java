// Stand-in for LoadSir (com.kingja.loadsir), not served by any registry: holds the page states
// (callbacks) and registers a target view, which it then switches with them.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private final List<Callback> callbacks;

    private LoadSir(Builder builder) {
        callbacks = new ArrayList<>(builder.callbacks);
    }

    /**
     * Wraps the target in a frame at its place in its parent. The target shows first; showing a
     * state puts that state's view over the hidden target.
     */
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, callbacks, onReloadListener);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
