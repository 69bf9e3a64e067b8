/*
 * Builds the off-network contact invite view model on each get() call. It takes one instance from
 * each of six providers and passes them, with the Handler provider, into the view model
 * constructor. It then runs the members injector over the new object before returning it. The
 * factory holds nothing but the providers it was built with, so whether instances are shared or
 * fresh depends on those providers. Callers obtain it through create(), which only forwards to the
 * constructor.
 */
package com.solvanor.android.app.contacts.offnetwork;

import android.os.Handler;

import com.solvanor.Account;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OffNetworkContactInviteViewModel_Factory implements Factory<OffNetworkContactInviteViewModel> {
  /**
   * Applied after construction to fill the members that the constructor does not take as
   * parameters.
   */
  private final MembersInjector<OffNetworkContactInviteViewModel>
      offNetworkContactInviteViewModelMembersInjector;

  private final Provider<OffNetworkInviteAppChooser> offNetworkInviteAppChooserProvider;

  private final Provider<OffNetworkContactRepository> offNetworkContactRepositoryProvider;

  private final Provider<OffNetworkInviteTelemetryReporter>
      offNetworkInviteTelemetryReporterProvider;

  private final Provider<OffNetworkInviteLinkManager> offNetworkInviteLinkManagerProvider;

  private final Provider<OffNetworkContactSettings> offNetworkContactSettingsProvider;

  private final Provider<Account> accountProvider;

  /**
   * Unlike the other providers, this one is handed to the view model unresolved: get() never calls
   * handlerProvider.get().
   */
  private final Provider<Handler> handlerProvider;

  public OffNetworkContactInviteViewModel_Factory(
      MembersInjector<OffNetworkContactInviteViewModel>
          offNetworkContactInviteViewModelMembersInjector,
      Provider<OffNetworkInviteAppChooser> offNetworkInviteAppChooserProvider,
      Provider<OffNetworkContactRepository> offNetworkContactRepositoryProvider,
      Provider<OffNetworkInviteTelemetryReporter> offNetworkInviteTelemetryReporterProvider,
      Provider<OffNetworkInviteLinkManager> offNetworkInviteLinkManagerProvider,
      Provider<OffNetworkContactSettings> offNetworkContactSettingsProvider,
      Provider<Account> accountProvider,
      Provider<Handler> handlerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at the first get().
    assert offNetworkContactInviteViewModelMembersInjector != null;
    this.offNetworkContactInviteViewModelMembersInjector =
        offNetworkContactInviteViewModelMembersInjector;
    assert offNetworkInviteAppChooserProvider != null;
    this.offNetworkInviteAppChooserProvider = offNetworkInviteAppChooserProvider;
    assert offNetworkContactRepositoryProvider != null;
    this.offNetworkContactRepositoryProvider = offNetworkContactRepositoryProvider;
    assert offNetworkInviteTelemetryReporterProvider != null;
    this.offNetworkInviteTelemetryReporterProvider = offNetworkInviteTelemetryReporterProvider;
    assert offNetworkInviteLinkManagerProvider != null;
    this.offNetworkInviteLinkManagerProvider = offNetworkInviteLinkManagerProvider;
    assert offNetworkContactSettingsProvider != null;
    this.offNetworkContactSettingsProvider = offNetworkContactSettingsProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public OffNetworkContactInviteViewModel get() {
    // Order matters: the constructor dependencies are resolved first, in parameter order.
    // MembersInjectors.injectMembers then injects the remaining members into the built instance
    // and returns that same instance.
    return MembersInjectors.injectMembers(
        offNetworkContactInviteViewModelMembersInjector,
        new OffNetworkContactInviteViewModel(
            offNetworkInviteAppChooserProvider.get(),
            offNetworkContactRepositoryProvider.get(),
            offNetworkInviteTelemetryReporterProvider.get(),
            offNetworkInviteLinkManagerProvider.get(),
            offNetworkContactSettingsProvider.get(),
            accountProvider.get(),
            handlerProvider));
  }

  /**
   * Static entry point that wraps the given injector and providers in a new factory; no provider
   * is resolved here.
   */
  public static Factory<OffNetworkContactInviteViewModel> create(
      MembersInjector<OffNetworkContactInviteViewModel>
          offNetworkContactInviteViewModelMembersInjector,
      Provider<OffNetworkInviteAppChooser> offNetworkInviteAppChooserProvider,
      Provider<OffNetworkContactRepository> offNetworkContactRepositoryProvider,
      Provider<OffNetworkInviteTelemetryReporter> offNetworkInviteTelemetryReporterProvider,
      Provider<OffNetworkInviteLinkManager> offNetworkInviteLinkManagerProvider,
      Provider<OffNetworkContactSettings> offNetworkContactSettingsProvider,
      Provider<Account> accountProvider,
      Provider<Handler> handlerProvider) {
    return new OffNetworkContactInviteViewModel_Factory(
        offNetworkContactInviteViewModelMembersInjector,
        offNetworkInviteAppChooserProvider,
        offNetworkContactRepositoryProvider,
        offNetworkInviteTelemetryReporterProvider,
        offNetworkInviteLinkManagerProvider,
        offNetworkContactSettingsProvider,
        accountProvider,
        handlerProvider);
  }
}
