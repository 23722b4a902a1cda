package com.kingja.loadsir.callback;

/**
 * Stand-in for LoadSir's SuccessCallback: the state in which the registered view itself shows.
 */
public class SuccessCallback extends Callback {

    @Override
    public int onCreateView() {
        return 0;
    }
}
