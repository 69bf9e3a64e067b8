/*
 * Treats a null or empty string as missing, so getValue asks the delegate.
 */
package com.solvanor.android.util.chained;

import android.text.TextUtils;

public abstract class AbstractChainedStringRetriever extends AbstractChainedRetriever<String> {

    @Override
    protected boolean needFurtherInquiry(String value) {
        return TextUtils.isEmpty(value);
    }

}
