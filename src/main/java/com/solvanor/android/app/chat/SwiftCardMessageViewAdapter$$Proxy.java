/*
 * Pass-through view proxy for the card adapter; each method only delegates to the parent proxy and
 * adds nothing.
 */
package com.solvanor.android.app.chat;

public class SwiftCardMessageViewAdapter$$Proxy extends MessageViewAdapter$$Proxy
{
    public SwiftCardMessageViewAdapter$$Proxy(SwiftCardMessageViewAdapter target)
    {
        super(target);
    }

    @Override
    public void injectViews()
    {
        super.injectViews();
    }

    @Override
    public void clearViews()
    {
        super.clearViews();
    }
}
