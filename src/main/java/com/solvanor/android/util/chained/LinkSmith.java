/*
 * Decides per input whether its link joins a chain, and builds that link.
 */
package com.solvanor.android.util.chained;

public interface LinkSmith<T, X> {

    boolean isApplicable(X data);

    AbstractChainedRetriever<T> createRetriever(X data);
}
