/*
 * Answers from its own source first and falls back to the delegate when needFurtherInquiry rejects
 * that value, passing the delegate's answer to onInquiryResult. Without a delegate, its own value
 * is returned.
 */
package com.solvanor.android.util.chained;

public abstract class AbstractChainedRetriever<T> implements Retriever<T> {

    Retriever<T> delegate;

    @Override
    public final T getValue() {
        T value = tryGetValue();
        if (needFurtherInquiry(value) && delegate != null) {
            value = delegate.getValue();
            onInquiryResult(value);
        }
        return value;
    }

    protected void onInquiryResult(T value) {
    }

    public Retriever<T> getDelegate() {
        return delegate;
    }

    public void setDelegate(Retriever<T> delegate) {
        this.delegate = delegate;
    }

    protected abstract boolean needFurtherInquiry(T value);

    protected abstract T tryGetValue();
}
