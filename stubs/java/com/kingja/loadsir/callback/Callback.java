package com.kingja.loadsir.callback;

import android.view.View;

/**
 * Stand-in for LoadSir's Callback (LoadSir is not served here): one state of a page, shown from
 * the layout that onCreateView names.
 */
public abstract class Callback {

    public abstract int onCreateView();

    public interface OnReloadListener {
        void onReload(View v);
    }
}
