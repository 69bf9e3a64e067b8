/*
 * Thrown by ExponentialBackOffHandler.before while a key is still blocked, and carries a suggested
 * wait in milliseconds.
 */
package com.solvanor.web;

/**
 * BackOff exception indicates a series of failures.
 */
public class BackOffException extends ServiceException {

    private long retryAfterMilliseconds;

    BackOffException(long retryAfterMilliseconds) {
        super("backoff request");
        this.retryAfterMilliseconds = retryAfterMilliseconds;
    }

    public long getRetryAfterMilliseconds() {
        return retryAfterMilliseconds;
    }

}
