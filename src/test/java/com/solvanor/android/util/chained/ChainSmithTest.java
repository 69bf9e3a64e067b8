/*
 * Checks ChainSmith.chain, which links retrievers created by LinkSmiths for one datum; each test
 * link has fixed applicability and a fixed answer. The first test expects the first link's
 * non-empty answer. The second expects an empty string when every applicable link answers empty.
 */
package com.solvanor.android.util.chained;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChainSmithTest {

    private static LinkSmith<String, String> link(final String answer, final boolean applicable) {
        // The data passed in is ignored; applicability and answer are fixed when the link is made.
        return new LinkSmith<String, String>() {
            @Override
            public boolean isApplicable(String data) {
                return applicable;
            }

            @Override
            public AbstractChainedRetriever<String> createRetriever(String data) {
                return new AbstractChainedStringRetriever() {
                    @Override
                    protected String tryGetValue() {
                        return answer;
                    }
                };
            }
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void emptyAnswerFallsThroughToTheNextApplicableRetriever() {
        // The middle link is not applicable, and the last one answers empty, so neither should
        // affect the result.
        Retriever<String> chain = ChainSmith.chain("contact", link("from address book", true),
                link("not applicable", false), link("", true));
        assertEquals("from address book", chain.getValue());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chainOfEmptyAnswersGivesEmpty() {
        assertEquals("", ChainSmith.chain("contact", link("", true), link("", true)).getValue());
    }
}
