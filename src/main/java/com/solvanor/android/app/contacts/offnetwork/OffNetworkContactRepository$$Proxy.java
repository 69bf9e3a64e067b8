/*
 * Wraps an OffNetworkContactRepository in the injection Proxy type. Both overrides only call the
 * base implementation, so view injection and clearing behave exactly as in Proxy.
 */
package com.solvanor.android.app.contacts.offnetwork;

import com.solvanor.android.inject.Proxy;

public class OffNetworkContactRepository$$Proxy extends Proxy {
    public OffNetworkContactRepository$$Proxy(OffNetworkContactRepository target) {
        super(target);
    }

    @Override
    public void injectViews() {
        super.injectViews();
    }

    @Override
    public void clearViews() {
        super.clearViews();
    }
}
