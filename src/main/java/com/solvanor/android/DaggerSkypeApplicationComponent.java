/*
 * Implements SkypeApplicationComponent by building each dependency lazily in a synchronized getter
 * and caching it in a field. Getters call one another to wire the graph: analytics() pulls in
 * telemetryService(), preCallManager() pulls in skyLib() and eventSubscriberBinderFactory(), which
 * both use eventBus(), and viewStateManager() also reuses skyLib(). Every caching getter locks
 * this same object, and Java monitors are reentrant, so these nested calls run under one lock and
 * each shared object is built at most once per component. The Application passed in serves as both
 * application() and context().
 */
package com.solvanor.android;

import android.app.Application;
import android.content.Context;

import com.solvanor.SkyLib;
import com.solvanor.android.analytics.Analytics;
import com.solvanor.android.analytics.AnalyticsPersistentStorage;
import com.solvanor.android.analytics.AppTelemetryProviderFactory;
import com.solvanor.android.app.precall.PreCallManager;
import com.solvanor.android.app.search.AgentProvisioningMemoryCache;
import com.solvanor.android.app.search.AgentProvisioningService;
import com.solvanor.android.event.EventBus;
import com.solvanor.android.event.EventBusInstance;
import com.solvanor.android.inject.EventSubscriberBinderFactory;
import com.solvanor.android.util.ImageCache;
import com.solvanor.android.util.permission.PermissionRequestStorage;
import com.solvanor.android.util.permission.PermissionRequestStorage_Factory;
import com.solvanor.android.app.signin.LoginIdUtil;
import com.solvanor.android.app.signin.SharedGlobalPreferences;
import com.solvanor.android.app.signin.SignInFlowRepository;
import com.solvanor.android.app.signin.unified.UnifiedSignupSigninSearchInstance;
import com.solvanor.android.config.ecs.EcsConfiguration;
import com.solvanor.android.util.ContactUtil;
import com.solvanor.android.util.PhoneNumberUtil;
import com.solvanor.android.util.ViewStateManager;
import com.solvanor.signin.AccountLookupService;
import com.solvanor.telemetry.TelemetryService;

/**
 * Written by hand in place of the class that Dagger's annotation processor would generate for
 * {@link SkypeApplicationComponent} (the processor of the Dagger version used is not served here).
 * Each singleton is created on first use and kept.
 */
public final class DaggerSkypeApplicationComponent implements SkypeApplicationComponent {
    /**
     * Held for the component's life and passed as the Context to the objects that need one, such
     * as the storage, configuration and preference classes.
     */
    private final Application application;
    /**
     * This field and the ones below stay null until their getter first runs; they are only read
     * and written inside synchronized getters, so two threads calling a getter together still get
     * one copy.
     */
    private EventSubscriberBinderFactory eventSubscriberBinderFactory;
    private SkyLib skyLib;
    private TelemetryService telemetryService;
    private Analytics analytics;
    private ImageCache imageCache;
    private AgentProvisioningMemoryCache agentProvisioningMemoryCache;
    private PermissionRequestStorage permissionRequestStorage;
    private PreCallManager preCallManager;
    private AnalyticsPersistentStorage analyticsPersistentStorage;
    private EcsConfiguration ecsConfiguration;
    private ContactUtil contactUtil;
    private PhoneNumberUtil phoneNumberUtil;
    private SharedGlobalPreferences sharedGlobalPreferences;
    private SignInFlowRepository signInFlowRepository;
    private ViewStateManager viewStateManager;

    public DaggerSkypeApplicationComponent(Application application) {
        this.application = application;
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public Context context() {
        // Application is a Context, so this returns the very object application() returns.
        return application;
    }

    @Override
    public EventBus eventBus() {
        // Nothing is cached here: each call defers to EventBusInstance.get(), and the getters
        // below pass whatever it returns to the objects they build.
        return EventBusInstance.get();
    }

    @Override
    public synchronized EventSubscriberBinderFactory eventSubscriberBinderFactory() {
        if (eventSubscriberBinderFactory == null) {
            eventSubscriberBinderFactory = new EventSubscriberBinderFactory(eventBus());
        }
        return eventSubscriberBinderFactory;
    }

    @Override
    public synchronized SkyLib skyLib() {
        if (skyLib == null) {
            skyLib = new SkyLib(eventBus());
        }
        return skyLib;
    }

    @Override
    public synchronized TelemetryService telemetryService() {
        if (telemetryService == null) {
            // The provider factory is created once with the service, so its providers are chosen
            // only when telemetryService() first runs.
            telemetryService = new TelemetryService(application, new AppTelemetryProviderFactory());
        }
        return telemetryService;
    }

    @Override
    public synchronized Analytics analytics() {
        if (analytics == null) {
            // Calls telemetryService() under the held lock, so Analytics reports through the same
            // TelemetryService instance that telemetryService() hands out.
            analytics = new Analytics(telemetryService());
        }
        return analytics;
    }

    @Override
    public synchronized ImageCache imageCache() {
        if (imageCache == null) {
            imageCache = new ImageCache();
        }
        return imageCache;
    }

    @Override
    public synchronized AgentProvisioningMemoryCache agentProvisioningMemoryCache() {
        if (agentProvisioningMemoryCache == null) {
            agentProvisioningMemoryCache = new AgentProvisioningMemoryCache(new AgentProvisioningService());
        }
        return agentProvisioningMemoryCache;
    }

    @Override
    public synchronized PermissionRequestStorage permissionRequestStorage() {
        if (permissionRequestStorage == null) {
            // Obtained from PermissionRequestStorage_Factory once; later calls return the kept
            // instance and never ask the factory again.
            permissionRequestStorage = PermissionRequestStorage_Factory.create().get();
        }
        return permissionRequestStorage;
    }

    @Override
    public synchronized PreCallManager preCallManager() {
        if (preCallManager == null) {
            preCallManager = new PreCallManager(application, skyLib());
            // Subscribing happens inside the null check, right after construction, so the
            // PreCallManager is bound to the event bus exactly once however often this getter is
            // called.
            eventSubscriberBinderFactory().create(preCallManager).bind();
        }
        return preCallManager;
    }

    @Override
    public synchronized AnalyticsPersistentStorage analyticsPersistentStorage() {
        if (analyticsPersistentStorage == null) {
            analyticsPersistentStorage = new AnalyticsPersistentStorage(application);
        }
        return analyticsPersistentStorage;
    }

    @Override
    public synchronized EcsConfiguration ecsConfiguration() {
        if (ecsConfiguration == null) {
            ecsConfiguration = new EcsConfiguration(application);
        }
        return ecsConfiguration;
    }

    @Override
    public synchronized ContactUtil contactUtil() {
        if (contactUtil == null) {
            contactUtil = new ContactUtil(application);
        }
        return contactUtil;
    }

    @Override
    public synchronized PhoneNumberUtil phoneNumberUtil() {
        if (phoneNumberUtil == null) {
            phoneNumberUtil = new PhoneNumberUtil();
        }
        return phoneNumberUtil;
    }

    @Override
    public synchronized SharedGlobalPreferences sharedGlobalPreferences() {
        if (sharedGlobalPreferences == null) {
            sharedGlobalPreferences = new SharedGlobalPreferences(application);
        }
        return sharedGlobalPreferences;
    }

    @Override
    public synchronized SignInFlowRepository signInFlowRepository() {
        if (signInFlowRepository == null) {
            signInFlowRepository = new SignInFlowRepository();
        }
        return signInFlowRepository;
    }

    @Override
    public synchronized ViewStateManager viewStateManager() {
        if (viewStateManager == null) {
            // The search instance, its AccountLookupService over the shared SkyLib and the
            // LoginIdUtil are made here and kept only inside the ViewStateManager, not in fields
            // of this component.
            viewStateManager = new ViewStateManager(new UnifiedSignupSigninSearchInstance(
                    new AccountLookupService(skyLib()), new LoginIdUtil()));
        }
        return viewStateManager;
    }
}
