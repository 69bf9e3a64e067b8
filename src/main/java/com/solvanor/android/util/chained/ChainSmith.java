/*
 * Builds a retriever chain from the link smiths that accept the given input.
 */
package com.solvanor.android.util.chained;

public class ChainSmith<T, X> {

    public static <T, X> Retriever<T> chain(X data, LinkSmith<T, X>... linkSmiths) {
        Retriever<T> actual = null;
        for (LinkSmith<T, X> linkSmith : linkSmiths) {
            if (!linkSmith.isApplicable(data)) {
                continue;
            }

            AbstractChainedRetriever<T> retriever = linkSmith.createRetriever(data);

            // Each new link wraps the previous one. The last applicable smith is asked first, the
            // first one gets a null delegate, and null is returned if none apply.
            retriever.setDelegate(actual);

            actual = retriever;
        }
        return actual;
    }

}
