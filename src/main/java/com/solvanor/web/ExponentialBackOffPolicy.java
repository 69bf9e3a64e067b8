package com.solvanor.web;

/**
 * Back-off settings: first and longest back-off in milliseconds, and whether the
 * back-off applies to a whole host or to one URL.
 */
public class ExponentialBackOffPolicy {
    private final long initialBackOff;
    private final long maxBackOff;
    private final boolean hostBased;

    public ExponentialBackOffPolicy(long initialBackOff, long maxBackOff, boolean hostBased) {
        this.initialBackOff = initialBackOff;
        this.maxBackOff = maxBackOff;
        this.hostBased = hostBased;
    }

    public long getInitialBackOff() {
        return initialBackOff;
    }

    public long getMaxBackOff() {
        return maxBackOff;
    }

    public boolean isHostBased() {
        return hostBased;
    }
}
