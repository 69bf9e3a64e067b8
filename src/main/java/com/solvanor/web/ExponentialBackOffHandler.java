/*
 * Blocks requests to a key after certain HTTP failures and lets them through again once the block
 * expires. after inspects each response and either clears the key's record or grows its backoff
 * and sets a blocked-until time. before throws BackOffException while the request's key is still
 * blocked. The key is either the lowercased host or the full URL, depending on the policy. All
 * record access is synchronized on the shared record map.
 */
package com.solvanor.web;

import com.solvanor.http.HttpRequest;
import com.solvanor.http.HttpResponse;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of ExponentialBackOffHandler.
 */
public class ExponentialBackOffHandler implements ServiceRequestHandler {

    /**
     * BackOff record.
     * A backoff will be recorded per key.
     */
    private static final class BackOffRecord {

        /**
         * Wall-clock time in milliseconds before which requests for the key are refused. It is
         * zero for a new record.
         */
        private long blockedUntil;

        /**
         * Length of the current block in milliseconds. It stays zero until the first failure sets
         * it to the policy's initial value.
         */
        private long backOffMillis;

        private ExponentialBackOffPolicy policy;

        BackOffRecord(ExponentialBackOffPolicy policy) {
            this.policy = policy;
        }

        /**
         * Determines if request is available because policy allows, otherwise
         *  it is blocked until the backoff expires.
         */
        public final boolean isAvailable() {
            // The comparison is strictly greater, so a request at exactly blockedUntil is still
            // refused. A new record, with blockedUntil at zero, is available.
            return (System.currentTimeMillis() > this.blockedUntil);
        }

    }

    /**
     * Backoff policy.
     */
    private ExponentialBackOffPolicy backOffPolicy;

    /**
     * Ignored status codes.
     */
    private Set<Integer> exemptStatusCodes;

    /**
     * Backoff records.
     */
    private Map<String, BackOffRecord> backOffRecords;

    public ExponentialBackOffHandler(ExponentialBackOffPolicy backOffPolicy,
            Set<Integer> exemptStatusCodes) {
        this.backOffPolicy = backOffPolicy;
        this.exemptStatusCodes = exemptStatusCodes;
        this.backOffRecords = new java.util.HashMap<String, BackOffRecord>();
    }

    /* (non-Javadoc)
     * @see com.solvanor.web.ServiceRequestHandler#before
     *  (com.solvanor.http.HttpRequest)
     */
    @Override
    public void before(HttpRequest request) {
        final String uriKey = resolveKey(request.getUrl());
        synchronized (backOffRecords) {
            if (backOffRecords.containsKey(uriKey)) {
                final BackOffRecord backOffRecord
                    = backOffRecords.get(uriKey);
                if (!backOffRecord.isAvailable()) {
                    // Adds one second to the time left, so with 300 ms remaining the exception
                    // reports 1300 ms.
                    final long retryAfter
                        = (backOffRecord.blockedUntil
                            - System.currentTimeMillis())
                                +  TimeUnit.SECONDS.toMillis(1);
                    throw new BackOffException(retryAfter);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.solvanor.web.ServiceRequestHandler#after
     *  (com.solvanor.http.HttpResponse)
     */
    @Override
    public void after(HttpResponse response) {
        final String uriKey = resolveKey(response.getUrl());
        final int statusCode = response.getStatusCode();
        // Only statuses 400 and 411 through 415 start or grow a backoff, and even these are
        // skipped when they are in the exempt set. Any other status, including 5xx, clears the
        // key's record.
        final boolean shouldBackOff = !exemptStatusCodes.contains(statusCode)
                && ((statusCode == HttpURLConnection.HTTP_BAD_REQUEST)
                    || (statusCode == HttpURLConnection.HTTP_UNSUPPORTED_TYPE)
                    || (statusCode == HttpURLConnection.HTTP_LENGTH_REQUIRED)
                    || (statusCode == HttpURLConnection.HTTP_PRECON_FAILED)
                    || (statusCode == HttpURLConnection.HTTP_ENTITY_TOO_LARGE)
                    || (statusCode == HttpURLConnection.HTTP_REQ_TOO_LONG)
                    || (statusCode == HttpURLConnection.HTTP_UNSUPPORTED_TYPE));
        if (!shouldBackOff) {
            // if the request is ok then remove any backoff records associated
            synchronized (backOffRecords) {
                if (backOffRecords.containsKey(uriKey)) {
                    backOffRecords.remove(uriKey);
                }
            }
        } else {
            BackOffRecord backOffRecord;
            synchronized (backOffRecords) {
                if (backOffRecords.containsKey(uriKey)) {
                    backOffRecord = backOffRecords.get(uriKey);
                } else {
                    backOffRecord = new BackOffRecord(backOffPolicy);
                    backOffRecords.put(uriKey, backOffRecord);
                }
                // The backoff grows by squaring the previous value. With an initial value of 100
                // and a maximum of 60000, successive failures give 100, then 10000, then 60000, as
                // a value past the maximum is held at the maximum.
                if (backOffRecord.backOffMillis == 0) {
                    backOffRecord.backOffMillis = backOffRecord.policy.getInitialBackOff();
                } else {
                    backOffRecord.backOffMillis
                        = backOffRecord.backOffMillis
                            * backOffRecord.backOffMillis;
                }
                if (backOffRecord.backOffMillis
                     > backOffRecord.policy.getMaxBackOff()) {
                    backOffRecord.backOffMillis
                        = backOffRecord.policy.getMaxBackOff();
                }
                // The block is measured from the time the failing response is processed.
                backOffRecord.blockedUntil
                    = System.currentTimeMillis() + backOffRecord.backOffMillis;
            }
        }
    }

    /* (non-Javadoc)
     * @see com.solvanor.web.ServiceRequestHandler#error
     *  (java.lang.Throwable)
     */
    @Override
    public void error(Throwable t) {
        // ignore.
    }

    /**
     * Resolves key for record.
     */
    private String resolveKey(URL url) {
        final String key;
        // With host keys, every path on one host shares a backoff. URL keys include the path and
        // query, so each distinct URL is tracked separately.
        if (backOffPolicy.isHostBased()) {
            key = url.getHost().toLowerCase();
        } else {
            key = url.toString();
        }
        return key;
    }

}
