/*
 * Declares the per-activity Dagger component that injects the off-network contact detail and
 * invite screens and the contactable chooser view. It takes its other bindings from
 * SkypeApplicationComponent and ActivityModule.
 */
package com.solvanor.android.app.contacts.offnetwork;

import com.solvanor.android.SkypeApplicationComponent;
import com.solvanor.android.inject.ActivityModule;
import com.solvanor.android.inject.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = SkypeApplicationComponent.class, modules = ActivityModule.class)
public interface OffNetworkInviteComponent {

    // @formatter:off
    void inject(OffNetworkContactDetailActivity inputActivity);
    void inject(OffNetworkContactDetailFragment inputFragment);

    void inject(OffNetworkContactInviteActivity inputActivity);
    void inject(OffNetworkContactInviteFragment inputFragment);

    void inject(OffNetworkInviteContactableChooser inputChooser);
    // @formatter:on

    interface ComponentProvider {
        /**
         * Implemented by a Context that owns the component; OffNetworkInviteContactableChooser
         * casts its Context to this type to inject itself.
         */
        OffNetworkInviteComponent getOffNetworkInviteComponent();
    }
}
