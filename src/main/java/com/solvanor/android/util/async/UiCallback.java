package com.solvanor.android.util.async;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.solvanor.android.concurrent.AsyncCallback;
import com.solvanor.android.concurrent.AsyncResult;

/**
 * Hands a result to the wrapped callback on the main thread, and only while the fragment that asked
 * for it is still added to its activity; a result that arrives later is dropped.
 */
public class UiCallback<T> implements AsyncCallback<T> {
    private final Fragment fragment;
    private final AsyncCallback<T> callback;

    public UiCallback(Fragment fragment, AsyncCallback<T> callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void done(final AsyncResult<T> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    callback.done(result);
                }
            }
        });
    }
}
