package com.solvanor.android.concurrent;

/**
 * The outcome of an asynchronous operation: its result, or the error that stopped it, and the tag
 * that the caller handed in with the request (for example the view that the result is for).
 */
public class AsyncResult<T> {
    private final T result;
    private final Throwable error;
    private final Object tag;

    public AsyncResult(T result, Throwable error, Object tag) {
        this.result = result;
        this.error = error;
        this.tag = tag;
    }

    /** The result, or null when the operation failed. */
    public T getResult() {
        return result;
    }

    public Object getTag() {
        return tag;
    }

    /** True when the operation ended without an error. */
    public boolean isSuccessful() {
        return error == null;
    }
}
