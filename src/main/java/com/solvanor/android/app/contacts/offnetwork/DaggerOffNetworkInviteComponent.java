/*
 * Builds the object graph of the off-network invite screens from the application component and the
 * activity module. Plain lambdas make a new object on each get(). DoubleCheck wraps the repository
 * and the three view models so each is built once and then shared by every inject call on this
 * component. The activity and fragments injected through one component therefore see the same
 * repository and view models.
 */
package com.solvanor.android.app.contacts.offnetwork;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solvanor.Account;
import com.solvanor.AccountImpl;
import com.solvanor.android.SkypeApplicationComponent;
import com.solvanor.android.app.Navigation;
import com.solvanor.android.app.contacts.ExternalContactQueryHelper;
import com.solvanor.android.config.ecs.EcsConfiguration;
import com.solvanor.android.facade.ResourceFacade;
import com.solvanor.android.inject.ActivityModule;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Written by hand in place of the class that Dagger's annotation processor would generate for
 * {@link OffNetworkInviteComponent}; the per-activity objects (the repository and the view models)
 * are made once per component.
 */
public final class DaggerOffNetworkInviteComponent implements OffNetworkInviteComponent {
    /**
     * Memoized providers: each returns one instance for the life of this component.
     */
    private final Provider<OffNetworkContactRepository> repositoryProvider;
    private final Provider<OffNetworkContactDetailViewModel> detailViewModelProvider;
    private final Provider<OffNetworkContactInviteViewModel> inviteViewModelProvider;
    private final Provider<OffNetworkInviteContactableChooserViewModel> chooserViewModelProvider;

    public DaggerOffNetworkInviteComponent(final SkypeApplicationComponent applicationComponent, ActivityModule activityModule) {
        // Method references, so each get() asks the module again.
        final Provider<Activity> activityProvider = activityModule::activity;
        final Provider<Context> contextProvider = activityModule::context;
        // Not memoized: a new AccountImpl is filled on each get(), and null is returned when no
        // account is logged in.
        final Provider<Account> accountProvider = () -> {
            AccountImpl account = new AccountImpl();
            return applicationComponent.skyLib().getLoggedInAccount(account) ? account : null;
        };
        // Not memoized: each consumer gets its own ResourceFacade.
        final Provider<ResourceFacade> resourceFacadeProvider = () -> new ResourceFacade(contextProvider.get());
        final Provider<OffNetworkContactSettings> settingsProvider =
                OffNetworkContactSettings_Factory.create(() -> new EcsConfiguration(contextProvider.get()));
        final Provider<OffNetworkInviteAppChooser> appChooserProvider = OffNetworkInviteAppChooser_Factory.create(
                resourceFacadeProvider, () -> new Navigation(activityProvider.get()), settingsProvider);
        // Shared: the repository the activity starts loading is the same one both view models
        // receive.
        repositoryProvider = DoubleCheck.provider(OffNetworkContactRepository_Factory.create(
                () -> new ExternalContactQueryHelper(contextProvider.get())));
        // Built on first get; the account passed is whichever is logged in at that moment, and
        // later gets return this same instance.
        detailViewModelProvider = DoubleCheck.provider(() -> new OffNetworkContactDetailViewModel(contextProvider.get(),
                resourceFacadeProvider.get(), repositoryProvider.get(), settingsProvider.get(), accountProvider.get()));
        // The no-op members injector means the view model gets everything through its constructor.
        // The telemetry reporter, link manager and main-thread handler are made new for it.
        inviteViewModelProvider = DoubleCheck.provider(OffNetworkContactInviteViewModel_Factory.create(
                MembersInjectors.<OffNetworkContactInviteViewModel>noOp(), appChooserProvider, repositoryProvider,
                () -> new OffNetworkInviteTelemetryReporter(applicationComponent.analytics()),
                () -> new OffNetworkInviteLinkManager(settingsProvider.get()), settingsProvider, accountProvider,
                () -> new Handler(Looper.getMainLooper())));
        chooserViewModelProvider = DoubleCheck.provider(() -> new OffNetworkInviteContactableChooserViewModel(
                appChooserProvider.get(), repositoryProvider.get(), accountProvider.get()));
    }

    /**
     * Every inject reads the memoized providers, so the activity and fragments get the same
     * objects whatever order they are injected in.
     */
    @Override
    public void inject(OffNetworkContactDetailActivity inputActivity) {
        inputActivity.repository = repositoryProvider.get();
        inputActivity.viewModel = detailViewModelProvider.get();
    }

    @Override
    public void inject(OffNetworkContactDetailFragment inputFragment) {
        inputFragment.viewModel = detailViewModelProvider.get();
        inputFragment.inviteViewModel = inviteViewModelProvider.get();
    }

    @Override
    public void inject(OffNetworkContactInviteActivity inputActivity) {
        inputActivity.repository = repositoryProvider.get();
        inputActivity.inviteViewModel = inviteViewModelProvider.get();
        inputActivity.chooserViewModel = chooserViewModelProvider.get();
    }

    @Override
    public void inject(OffNetworkContactInviteFragment inputFragment) {
        inputFragment.inviteViewModel = inviteViewModelProvider.get();
        inputFragment.chooserViewModel = chooserViewModelProvider.get();
    }

    @Override
    public void inject(OffNetworkInviteContactableChooser inputChooser) {
        inputChooser.viewModel = chooserViewModelProvider.get();
    }
}
