package com.solvanor.android.concurrent;

/** Receives the outcome of an asynchronous operation. */
public interface AsyncCallback<T> {

    void done(AsyncResult<T> result);
}
