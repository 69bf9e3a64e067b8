/*
 * Wraps an OffNetworkInviteContactableChooserViewModel in the injection Proxy type; injectViews
 * and clearViews only delegate to the base class and add no behaviour of their own.
 */
package com.solvanor.android.app.contacts.offnetwork;

import com.solvanor.android.inject.Proxy;

public class OffNetworkInviteContactableChooserViewModel$$Proxy extends Proxy {
    public OffNetworkInviteContactableChooserViewModel$$Proxy(OffNetworkInviteContactableChooserViewModel target) {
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
