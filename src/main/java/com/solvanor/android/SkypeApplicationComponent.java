/*
 * Contract for the app-wide object graph that SkypeApplication builds and screens reach through
 * SkypeApplication.getComponent. DaggerSkypeApplicationComponent implements it with lazily
 * created, cached objects, except eventBus(), which it fetches anew on each call.
 */
package com.solvanor.android;

import android.app.Application;
import android.content.Context;

import com.solvanor.SkyLib;
import com.solvanor.android.analytics.Analytics;
import com.solvanor.android.app.precall.PreCallManager;
import com.solvanor.android.app.search.AgentProvisioningMemoryCache;
import com.solvanor.android.event.EventBus;
import com.solvanor.android.inject.EventSubscriberBinderFactory;
import com.solvanor.android.util.ImageCache;
import com.solvanor.android.util.permission.PermissionRequestStorage;
import com.solvanor.android.analytics.AnalyticsPersistentStorage;
import com.solvanor.android.app.signin.SharedGlobalPreferences;
import com.solvanor.android.app.signin.SignInFlowRepository;
import com.solvanor.android.config.ecs.EcsConfiguration;
import com.solvanor.android.util.ContactUtil;
import com.solvanor.android.util.PhoneNumberUtil;
import com.solvanor.android.util.ViewStateManager;
import com.solvanor.telemetry.TelemetryService;

/** The application-wide object graph: each method hands out one application singleton. */
public interface SkypeApplicationComponent {
    Application application();

    /**
     * In DaggerSkypeApplicationComponent this is the same object as application().
     */
    Context context();

    EventBus eventBus();

    /**
     * Used to create a binder for an object and bind it to the event bus, as preCallManager()
     * does.
     */
    EventSubscriberBinderFactory eventSubscriberBinderFactory();

    SkyLib skyLib();

    TelemetryService telemetryService();

    Analytics analytics();

    ImageCache imageCache();

    AgentProvisioningMemoryCache agentProvisioningMemoryCache();

    PermissionRequestStorage permissionRequestStorage();

    /**
     * Getting it the first time also builds skyLib() and subscribes the manager to the event bus.
     */
    PreCallManager preCallManager();
    AnalyticsPersistentStorage analyticsPersistentStorage();

    EcsConfiguration ecsConfiguration();

    ContactUtil contactUtil();

    PhoneNumberUtil phoneNumberUtil();

    SharedGlobalPreferences sharedGlobalPreferences();

    SignInFlowRepository signInFlowRepository();

    ViewStateManager viewStateManager();
}
