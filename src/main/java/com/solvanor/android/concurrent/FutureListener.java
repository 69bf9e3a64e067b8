package com.solvanor.android.concurrent;

/** Told the outcome of an asynchronous task. */
public interface FutureListener<T> {
    void onResult(T result);

    void onError(Throwable error);
}
