package com.solvanor.android;

import android.app.Activity;

import com.solvanor.android.app.contacts.BotProfileFragment;
import com.solvanor.android.app.contacts.BotProfileFragment_MembersInjector;
import com.solvanor.android.app.chat.SwiftCardMessageViewAdapter;
import com.solvanor.android.app.chat.SwiftCardMessageViewAdapter_MembersInjector;
import com.solvanor.android.inject.ActivityModule;

/**
 * The component that the app's fragments inject themselves with: one {@code inject} per fragment
 * class marked {@code @GenerateComponent(dependencies = SkypeApplicationComponent.class, modules =
 * ActivityModule.class)}. {@link Impl} is written by hand in place of Dagger's generated code.
 */
public interface SkypeFragmentComponent {

    void inject(BotProfileFragment fragment);

    void inject(SwiftCardMessageViewAdapter adapter);

    final class Impl implements SkypeFragmentComponent {
        private final SkypeApplicationComponent app;
        private final ActivityModule activityModule;

        public Impl(SkypeApplicationComponent app, Activity activity) {
            this.app = app;
            this.activityModule = new ActivityModule(activity);
        }

        @Override
        public void inject(BotProfileFragment fragment) {
            BotProfileFragment_MembersInjector.injectMembers(fragment, app, activityModule.context());
        }

        @Override
        public void inject(SwiftCardMessageViewAdapter adapter) {
            SwiftCardMessageViewAdapter_MembersInjector.injectMembers(adapter, app, activityModule.activity());
        }
    }
}
