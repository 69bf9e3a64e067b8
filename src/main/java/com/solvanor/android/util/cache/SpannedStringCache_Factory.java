/*
 * Dagger factory for SpannedStringCache. get() asks the provider for an ActivityManager,
 * constructs a new cache with it, and runs the members injector on that instance before returning
 * it, so each get() call yields a fresh instance.
 */
package com.solvanor.android.util.cache;

import android.app.ActivityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SpannedStringCache_Factory implements Factory<SpannedStringCache> {
    private final MembersInjector<SpannedStringCache> spannedStringCacheMembersInjector;

    private final Provider<ActivityManager> activityManagerProvider;

    public SpannedStringCache_Factory(
            MembersInjector<SpannedStringCache> spannedStringCacheMembersInjector,
            Provider<ActivityManager> activityManagerProvider) {
        // These null checks run only when the JVM has assertions enabled. Otherwise a null
        // argument is stored as is and fails later in get().
        assert spannedStringCacheMembersInjector != null;
        this.spannedStringCacheMembersInjector = spannedStringCacheMembersInjector;
        assert activityManagerProvider != null;
        this.activityManagerProvider = activityManagerProvider;
    }

    @Override
    public final SpannedStringCache get() {
        return MembersInjectors.injectMembers(spannedStringCacheMembersInjector,
                new SpannedStringCache(activityManagerProvider.get()));
    }

    /**
     * Static entry point that wires the same two dependencies into a new factory.
     */
    public static Factory<SpannedStringCache> create(
            MembersInjector<SpannedStringCache> spannedStringCacheMembersInjector,
            Provider<ActivityManager> activityManagerProvider) {
        return new SpannedStringCache_Factory(
                spannedStringCacheMembersInjector, activityManagerProvider);
    }
}
