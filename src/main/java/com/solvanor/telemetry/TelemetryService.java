/*
 * Fans telemetry out to a fixed set of providers. dispatch sends each event to every provider
 * whose class the configuration enables. Activity lifecycle callbacks from the Application go to
 * all providers without consulting the configuration. The constructor gets the provider map and
 * the configuration once from the factory and never replaces them, and it registers the service
 * for lifecycle callbacks at the same time.
 */
package com.solvanor.telemetry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.solvanor.telemetry.event.TelemetryEvent;
import com.solvanor.telemetry.provider.TelemetryProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TelemetryService implements Application.ActivityLifecycleCallbacks {

    private final Map<Class<? extends TelemetryProvider>, TelemetryProvider> providers;
    private final TelemetryConfiguration configuration;

    @Inject
    public TelemetryService(final Application application, TelemetryProviderFactory telemetryProviderFactory) {
        application.registerActivityLifecycleCallbacks(this);
        providers = telemetryProviderFactory.createProviders();
        configuration = telemetryProviderFactory.createConfiguration();
    }

    /**
     * The enabled check runs for every event and uses the provider's runtime class, not the map
     * key. Providers are visited in the iteration order of the map the factory returned.
     */
    public final void dispatch(TelemetryEvent telemetryEvent) {
        for (TelemetryProvider provider : providers.values()) {
            if (configuration.isEnabled(provider.getClass())) {
                provider.handleEvent(telemetryEvent);
            }
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (TelemetryProvider provider : providers.values()) {
            provider.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override public void onActivityStarted(Activity activity) {
        for (TelemetryProvider provider : providers.values()) {
            provider.onActivityStarted(activity);
        }
    }

    @Override public void onActivityResumed(Activity activity) {
        for (TelemetryProvider provider : providers.values()) {
            provider.onActivityResumed(activity);
        }
    }

    @Override public void onActivityPaused(Activity activity) {
        for (TelemetryProvider provider : providers.values()) {
            provider.onActivityPaused(activity);
        }
    }

    @Override public void onActivityStopped(Activity activity) {
        for (TelemetryProvider provider : providers.values()) {
            provider.onActivityStopped(activity);
        }
    }

    /**
     * Save-state and destroy callbacks are not forwarded, so providers never receive them through
     * this service.
     */
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // ignored
    }

    @Override public void onActivityDestroyed(Activity activity) {
        // ignored
    }
}
