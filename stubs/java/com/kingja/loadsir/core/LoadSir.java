package com.kingja.loadsir.core;

import android.view.View;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for LoadSir (not served here): the callbacks of the committed builder, for the views registered. */
public class LoadSir {
    private static Builder committed = new Builder();

    public static LoadSir getDefault() {
        return new LoadSir();
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService<Object> register(Object target, Callback.OnReloadListener onReloadListener) {
        // A target that is not a View throws ClassCastException in this stub, unlike LoadSir,
        // which also registers activities.
        return new LoadService<>((View) target, committed.callbacks, committed.defaultCallback, onReloadListener);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback = SuccessCallback.class;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public void commit() {
            committed = this;
        }
    }
}
