package com.kingja.loadsir.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for LoadSir's LoadService: the registered view moves into a frame in its place, where
 * it or one callback's page shows at a time. A tap on a callback's page calls the reload listener.
 */
public class LoadService<T> {
    private final View target;
    private final FrameLayout frame;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<?>, Callback> callbacks = new HashMap<>();
    private final Map<Class<?>, View> pages = new HashMap<>();

    LoadService(View target, List<Callback> callbacks, Class<? extends Callback> defaultCallback,
                Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.onReloadListener = onReloadListener;
        for (Callback callback : callbacks) this.callbacks.put(callback.getClass(), callback);
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        frame = new FrameLayout(target.getContext());
        frame.addView(target, new FrameLayout.LayoutParams(-1, -1));
        parent.addView(frame, index, params);
        showCallback(defaultCallback);
    }

    public void showSuccess() {
        show(target);
    }

    public void showCallback(Class<? extends Callback> callback) {
        show(callback == SuccessCallback.class ? target : page(callback));
    }

    /** Runs the transport on the callback's page, e.g. to put a message there. */
    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(target.getContext(), page(callback));
        return this;
    }

    private View page(Class<? extends Callback> callback) {
        if (!pages.containsKey(callback)) {
            View page = LayoutInflater.from(target.getContext()).inflate(callbacks.get(callback).onCreateView(), frame, false);
            // A null reload listener throws NullPointerException here when a page is first made,
            // in this stub, unlike LoadSir, which allows registering without a listener.
            page.setOnClickListener(onReloadListener::onReload);
            frame.addView(page);
            pages.put(callback, page);
        }
        return pages.get(callback);
    }

    private void show(View view) {
        for (int i = 0; i < frame.getChildCount(); i++) {
            frame.getChildAt(i).setVisibility(frame.getChildAt(i) == view ? View.VISIBLE : View.GONE);
        }
    }

    public interface Transport {
        void order(Context context, View view);
    }
}
