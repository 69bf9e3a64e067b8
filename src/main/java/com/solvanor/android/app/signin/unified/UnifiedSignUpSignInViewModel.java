/*
 * Backs the unified sign-in and sign-up landing screen as a data-binding observable. It holds the
 * typed user id, the search and keyboard flags and the dialog and picker flags, and derives
 * bindable values such as title, logo, spinner and next-button state from them. The view calls
 * onViewOpen, onViewActive and onViewClose around its lifetime, and must call
 * setScreenHeightAndWidth before onVisibleScreenHeightChanged. Pressing next reports telemetry,
 * then either routes to a stored account or starts an async name search. handleSearchCompleted
 * turns the search result into navigation, and may first ask the user for a country through a
 * one-shot picker listener.
 */
package com.solvanor.android.app.signin.unified;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvanor.Account;
import com.solvanor.android.analytics.Analytics;
import com.solvanor.android.analytics.AnalyticsPersistentStorage;
import com.solvanor.android.analytics.LogAttributeName;
import com.solvanor.android.analytics.LogEvent;
import com.solvanor.android.analytics.SkypeTelemetryEvent;
import com.solvanor.android.app.BR;
import com.solvanor.android.app.R;
import com.solvanor.android.app.signin.AccountNameFetcher;
import com.solvanor.android.app.signin.LoginIdType;
import com.solvanor.android.app.signin.LoginIdUtil;
import com.solvanor.android.app.signin.SharedGlobalPreferences;
import com.solvanor.android.app.signin.SignInConfiguration;
import com.solvanor.android.app.signin.SignInConstants;
import com.solvanor.android.app.signin.SignInFlowRepository;
import com.solvanor.android.app.signin.SignInNavigation;
import com.solvanor.android.app.signin.SignInTelemetryEvent;
import com.solvanor.android.config.ecs.EcsConfiguration;
import com.solvanor.android.gen.AccountListener;
import com.solvanor.android.inject.EventSubscriberBinder;
import com.solvanor.android.inject.EventSubscriberBinderFactory;
import com.solvanor.android.inject.PerActivity;
import com.solvanor.android.inject.Subscribe;
import com.solvanor.android.util.AccountUtil;
import com.solvanor.android.util.ContactUtil;
import com.solvanor.android.util.PhoneNumberUtil;
import com.solvanor.android.util.ViewStateManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import javax.inject.Inject;

/**
 * One instance per activity; it is also the target of the event subscriber binder, so account
 * events reach onEvent while the binder is bound.
 */
@PerActivity
public class UnifiedSignUpSignInViewModel extends BaseObservable implements AccountNameFetcher.Listener, UnifiedSignInFlow {
    private static final Logger logger = Logger.getLogger("UnifiedSignUpSignInViewModel");
    /**
     * Reported as the autocomplete position when the submitted id did not come from the last
     * autocomplete click.
     */
    private static final int AUTO_COMPLETE_UNUSED_POSITION = -1;
    private final AccountNameFetcher accountNameFetcher;
    private final PhoneNumberUtil phoneNumberUtil;
    private final LoginIdUtil loginIdUtil;
    /**
     * True while a name search runs; it disables editing, hides the next button, shows the spinner
     * and hides the logo.
     */
    boolean isSearching = false;
    /**
     * Derived in onVisibleScreenHeightChanged by comparing the visible height with screenHeight.
     */
    boolean isKeyboardShowing = false;
    private final SharedGlobalPreferences sharedGlobalPreferences;
    private final EcsConfiguration configuration;
    private final SignInConfiguration signInConfiguration;
    private final SignInFlowRepository signInFlowRepository;
    private final ContactUtil contactUtil;
    private final UnifiedSignupSigninSearchInstance unifiedSignupSigninSearchInstance;
    /**
     * Starts empty, so the next button cannot be pressed and onNextButtonClicked does nothing
     * until text is entered.
     */
    private String userId = "";
    /**
     * -1 means the screen size is unset; onVisibleScreenHeightChanged throws while screenHeight is
     * still -1.
     */
    private int screenHeight = -1;
    private int currentHeight = -1;
    private int screenWidth = -1;
    private final EventSubscriberBinder eventSubscriberBinder;
    /**
     * Guards the landing-screen load event so it is reported at most once per instance.
     */
    private boolean sentTelemetry = false;
    private final AnalyticsPersistentStorage analyticsPersistentStorage;
    private final Analytics analytics;
    /**
     * Filled in place by onAccountNamesFetched; the getter hands out this same set.
     */
    private final Set<String> autoCompleteUserNames = new HashSet<>();
    private boolean showSessionPreservationDialog;
    /**
     * Set the first time the session-preservation dialog is shown and never cleared; it is
     * reported as Saw_Dialog.
     */
    private boolean haveShownSessionPreservationDialog;
    private boolean showScreen;
    private boolean showSelectCountryPicker;
    /**
     * Pending callback for the country picker; set by getCountryFromUserAsync and dropped after
     * its first selection.
     */
    private CountryPickerSelectionListener countryPickerSelectionListener;
    /**
     * 0 is treated as not yet computed by getSelectCountryPickerPreSelectedIndex.
     */
    private int selectCountryPickerPreSelectedIndex;
    /**
     * Together with the next field, remembers the last autocomplete pick so next-click telemetry
     * can tell whether the submitted id came from it.
     */
    private String lastAutoCompleteItemClicked;
    private int lastAutoCompleteItemClickedPosition = AUTO_COMPLETE_UNUSED_POSITION;
    private final SignInNavigation signInNavigation;

    @Inject
    UnifiedSignUpSignInViewModel(
            SharedGlobalPreferences sharedGlobalPreferences,
            EcsConfiguration configuration,
            Analytics analytics,
            AnalyticsPersistentStorage analyticsPersistentStorage,
            AccountNameFetcher accountNameFetcher,
            PhoneNumberUtil phoneNumberUtil,
            EventSubscriberBinderFactory eventSubscriberBinderFactory,
            LoginIdUtil loginIdUtil,
            SignInNavigation signInNavigation,
            ViewStateManager viewStateManager,
            SignInConfiguration signInConfiguration,
            SignInFlowRepository signInFlowRepository,
            ContactUtil contactUtil) {
        this.sharedGlobalPreferences = sharedGlobalPreferences;
        this.analyticsPersistentStorage = analyticsPersistentStorage;
        this.analytics = analytics;
        this.accountNameFetcher = accountNameFetcher;
        this.phoneNumberUtil = phoneNumberUtil;
        this.loginIdUtil = loginIdUtil;
        this.signInNavigation = signInNavigation;
        this.configuration = configuration;
        this.signInConfiguration = signInConfiguration;
        this.signInFlowRepository = signInFlowRepository;
        this.contactUtil = contactUtil;
        // The search instance comes from the view state manager; search sessions and
        // getAccountsList both go through it.
        this.unifiedSignupSigninSearchInstance = viewStateManager.getUnifiedSignupSigninSearchInstance();
        // The binder is bound in onViewOpen and unbound in onViewClose.
        this.eventSubscriberBinder = eventSubscriberBinderFactory.create(this);
    }

    @Bindable
    public int getTitle() {
        // The returning-user header is chosen as soon as the stored account list is not empty.
        return hasSignedInBefore() ? R.string.header_returning_user : R.string.header_new_install;
    }

    @Bindable
    @Visibility
    public int getLogoVisibility() {
        // The logo shows only when idle, with the keyboard hidden, a height at least the width and
        // no text typed; before the size is set both values are -1, so the size check passes.
        return visibilityFromBoolean(!isSearching && !isKeyboardShowing && screenHeight >= screenWidth && !hasUserId());
    }

    @Bindable
    public boolean getUsernameEditEnabled() {
        return !isSearching;
    }

    @Bindable
    @Visibility
    public int getNextVisibility() {
        return visibilityFromBoolean(!isSearching);
    }

    @Bindable
    @Visibility
    public int getSpinnerVisibility() {
        return visibilityFromBoolean(isSearching);
    }

    @Bindable
    @Nullable
    public String getUserId() {
        return userId;
    }

    @Bindable
    public boolean getCanPressNext() {
        // Next needs both an idle state and a non-empty user id.
        return !isSearching && hasUserId();
    }

    @Bindable
    public Set<String> getAutoCompleteUserNames() {
        return autoCompleteUserNames;
    }

    @Bindable
    public boolean getShowSessionPreservationDialog() {
        return showSessionPreservationDialog;
    }

    @Bindable
    boolean getShowScreen() {
        return showScreen;
    }

    @Bindable
    public boolean getShowSelectCountryPicker() {
        return showSelectCountryPicker;
    }

    public int getSelectCountryPickerPreSelectedIndex() {
        // A lazy lookup of the current country's index; if that index is itself 0, the lookup
        // repeats on every call.
        if (selectCountryPickerPreSelectedIndex == 0) {
            selectCountryPickerPreSelectedIndex = contactUtil.getCountryIndex(contactUtil.getCurrentCountry());
        }
        return selectCountryPickerPreSelectedIndex;
    }

    /**
     * Recorded so that onNextButtonClicked reports this position only if the submitted text still
     * equals the clicked item.
     */
    public void onUserNameInputAutoCompleteItemClick(int clickedItemPosition, String clickedItem) {
        lastAutoCompleteItemClickedPosition = clickedItemPosition;
        lastAutoCompleteItemClicked = clickedItem;
    }

    /**
     * Does nothing for an empty id. Otherwise it stores the login id type, reports the click
     * event, and then navigates or searches.
     */
    public void onNextButtonClicked() {
        if (hasUserId()) {
            LoginIdType loginIdType = loginIdUtil.getLoginIdType(userId);
            signInFlowRepository.setLandingScreenLoginIdType(loginIdType);
            AccountsList existingAccountsList = getExistingAccounts();
            SkypeTelemetryEvent telemetryEvent = new SkypeTelemetryEvent(LogEvent.log_signin_unified_login_button_click);
            telemetryEvent.put(LogAttributeName.Uaid, analyticsPersistentStorage.getUaid());
            signInConfiguration.addAllConfigurationToEvent(telemetryEvent);
            telemetryEvent.put(LogAttributeName.Prev_Login_Account_Name_Count, existingAccountsList.size());
            telemetryEvent.put(LogAttributeName.Landing_Screen_Login_Id_Type, loginIdType);
            telemetryEvent.put(LogAttributeName.Landing_Screen_Auto_Complete_Count, autoCompleteUserNames.size());
            if (autoCompleteUserNames.size() > 0) {
                // Example: the user picks the item at position 2 and then edits the text, so
                // userId no longer matches and -1 is reported.
                int autoCompleteUsedPosition = userId.equals(lastAutoCompleteItemClicked) ? lastAutoCompleteItemClickedPosition : AUTO_COMPLETE_UNUSED_POSITION;
                telemetryEvent.put(LogAttributeName.Landing_Screen_Auto_Complete_Used_Position, autoCompleteUsedPosition);
            }
            // Whether the dialog was seen is reported only for users with no stored accounts.
            if (!hasSignedInBefore()) {
                telemetryEvent.put(LogAttributeName.Saw_Dialog, haveShownSessionPreservationDialog);
            }
            analytics.report(telemetryEvent);

            // A stored account matching the typed id is tried first; if none matches, or
            // toSignInBasedOnType returns false, a search is started instead.
            AccountInfo accountInfo = existingAccountsList.get(userId);
            if (accountInfo == null || !signInNavigation.toSignInBasedOnType(accountInfo.getUsername(), accountInfo.getType())) {
                onUserEnteredName(userId);
            }
        }
    }

    /**
     * Each keystroke replaces the id and notifies every property, because the logo, next and title
     * getters all read it.
     */
    public void onUserNameInputTextChanged(String userNameText) {
        userId = userNameText;
        notifyChange();
    }

    /**
     * Marks the model as searching and starts an async search; both callback paths clear the
     * searching flag once their handling is done.
     */
    private void onUserEnteredName(String userEnteredName) {
        setIsSearching(true);

        UserNameSearchSession searchSession = createUserNameSearchSession(userEnteredName);
        UserNameSearchSession.NormalizeNameSearchListener normalizeNameSearchListener = new UserNameSearchSession.NormalizeNameSearchListener() {
            @Override
            public final void onFailureToNormalizeName(final UserNameSearchSession userNameSearchSession) {
                // A name that cannot be normalized asks the user for a country, and the picker
                // listener is installed before searching is cleared.
                getCountryFromUserAsync(userNameSearchSession);
                setIsSearching(false);
            }

            @Override
            public final void onSearchCompleted(UserNameSearchSession userNameSearchSession) {
                handleSearchCompleted(userNameSearchSession);
                setIsSearching(false);
            }
        };

        searchSession.searchAsync(normalizeNameSearchListener);
    }

    @NonNull
    private UserNameSearchSession createUserNameSearchSession(String userEnteredName) {
        return new UserNameSearchSession(contactUtil, phoneNumberUtil, unifiedSignupSigninSearchInstance, userEnteredName);
    }

    @Override
    public AccountsList getAccountsList() {
        return unifiedSignupSigninSearchInstance.getAccountsList();
    }

    @Override
    public void selectAccount(int position) {
        // Positions at or past the list size are ignored. Account types other than MSA and SKYPE
        // throw IllegalStateException.
        if (getAccountsList().size() > position) {
            AccountInfo selectedAccount = getAccountsList().getAccounts().get(position);
            switch (selectedAccount.getType()) {
                case MSA: {
                    signInNavigation.toMsaLogin(selectedAccount.getUsername());
                    break;
                }
                case SKYPE: {
                    signInNavigation.toSkypenameLogin(selectedAccount.getUsername());
                    break;
                }
                default:
                    throw new IllegalStateException(String.format("Account type %s is not supported.", selectedAccount.getType()));
            }
        }
    }


    /**
     * Marks the screen as shown, starts receiving account events and property callbacks, then
     * fetches autocomplete names, which arrive in onAccountNamesFetched.
     */
    public void onViewOpen(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        showScreen = true;
        eventSubscriberBinder.bind();
        addOnPropertyChangedCallback(onPropertyChangedCallback);
        accountNameFetcher.fetchAutoCompleteUserNamesAsync(this);
    }


    /**
     * Undoes the binding and callback registration from onViewOpen; showScreen is left unchanged.
     */
    public void onViewClose(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        eventSubscriberBinder.unbind();
        removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    /**
     * The start time is recorded only if not already set, and the landing event is sent once;
     * notifyChange refreshes all bound values.
     */
    public void onViewActive() {
        signInFlowRepository.recordLandingScreenStartTimeIfNotSet();
        sendLandingPageTelemetry();
        notifyChange();
    }

    /**
     * Throws if setScreenHeightAndWidth has not run yet.
     */
    public void onVisibleScreenHeightChanged(int newHeight) {
        if (screenHeight == -1) {
            throw new RuntimeException("Must set screen height before listening to layout changes");
        }
        // Repeated reports of the same height are ignored.
        if (currentHeight != newHeight) {
            currentHeight = newHeight;
            // Example: with screenHeight 2000, a height of 1400 shrinks the screen by 600 > 500,
            // so the keyboard counts as showing; 1600 shrinks it by 400, so it does not.
            boolean prevIsKeyboardShowing = isKeyboardShowing;

            // The keyboard is taken as showing when the visible height has shrunk by more than
            // a quarter of the screen.
            isKeyboardShowing = (screenHeight - newHeight) > (screenHeight / 4);

            // Observers are notified only when the keyboard flag actually flips.
            if (prevIsKeyboardShowing != isKeyboardShowing) {
                notifyChange();
            }
        }
    }

    /**
     * Must run before onVisibleScreenHeightChanged; the new size can change logo visibility, so
     * everything is notified.
     */
    public void setScreenHeightAndWidth(int height, int width) {
        screenHeight = height;
        screenWidth = width;
        notifyChange();
    }

    /**
     * Hides the picker, then delivers the index to the pending listener once and clears it; with
     * no listener pending, it only hides the picker.
     */
    public void onCountryPickerSelection(int countryPickerIndex) {
        setShowSelectCountryPicker(false);
        if (countryPickerSelectionListener != null) {
            countryPickerSelectionListener.onCountryPickerSelection(countryPickerIndex);
            countryPickerSelectionListener = null;
        }
    }

    /**
     * Cancelling hides the picker but keeps any pending listener.
     */
    public void onCountryPickerCanceled() {
        setShowSelectCountryPicker(false);
    }

    /**
     * Returns true to consume the back press when the dialog is shown; otherwise the caller
     * handles back.
     */
    public boolean handleBackPressed() {
        if (canSessionPreservationDialogShow()) {
            setShowSessionPreservationDialog(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides the dialog and then asks the view to close the screen.
     */
    public void onSessionPreservationDialogExitClicked() {
        setShowSessionPreservationDialog(false);
        close();
    }

    @Override
    public void onAccountNamesFetched(Set<String> accountNames) {
        autoCompleteUserNames.clear();
        autoCompleteUserNames.addAll(accountNames);
        notifyPropertyChanged(2);
    }

    @Subscribe
    void onEvent(AccountListener.OnPropertyChange event) {
        if (AccountUtil.isLoggedIn((Account) event.getSender())) {
            close();
        }
    }

    /**
     * Only flips showScreen and notifies; acting on it is left to the observers.
     */
    private void close() {
        showScreen = false;
        notifyPropertyChanged(BR.showScreen);
    }

    private boolean hasSignedInBefore() {
        return getExistingAccounts().size() > 0;
    }

    private boolean canSessionPreservationDialogShow() {
        // Offered only to users with no stored accounts and only while the stored shown timestamp
        // is still 0.
        return !hasSignedInBefore() && sharedGlobalPreferences.getSisuSessionPreservationDialogShownTimestamp() == 0;
    }

    /**
     * Acts only on a real change. Showing the dialog persists the current time, so
     * canSessionPreservationDialogShow returns false from then on.
     */
    private void setShowSessionPreservationDialog(boolean show) {
        if (showSessionPreservationDialog != show) {
            showSessionPreservationDialog = show;
            notifyPropertyChanged(BR.showSessionPreservationDialog);
            if (show) {
                haveShownSessionPreservationDialog = true;
                sharedGlobalPreferences.setSisuSessionPreservationDialogShownTimestamp(System.currentTimeMillis());
            }
        }
    }

    private AccountsList getExistingAccounts() {
        return sharedGlobalPreferences.getExistingAccounts();
    }

    /**
     * The event carries the uaid, whether the MSA SDK is used for login, and all sign-in
     * configuration.
     */
    private void sendLandingPageTelemetry() {
        if (!sentTelemetry) {
            SignInTelemetryEvent event = new SignInTelemetryEvent(
                    LogEvent.log_signin_landing_screen_load,
                    analyticsPersistentStorage.getUaid(),
                    configuration.isMsaSdkUsedForLogin());

            signInConfiguration.addAllConfigurationToEvent(event);
            analytics.report(event);
            sentTelemetry = true;
        }
    }

    private boolean hasUserId() {
        // Null and empty ids both count as absent.
        return userId != null && userId.length() > 0;
    }


    private void handleSkypeExistsCase(String firstUserIdFromResults) {
        signInNavigation.toSkypenameLogin(firstUserIdFromResults);
    }

    private void handleMsaExistsCase(String firstUserIdFromResults) {
        signInNavigation.toMsaLogin(firstUserIdFromResults);
    }

    /**
     * An MSA suggestion goes straight to MSA login for the first result, and a Skype suggestion
     * opens the account picker for the searched name; other types navigate nowhere.
     */
    private void handleSuggestionFound(String firstUserIdFromResults, SignInConstants.AccountType firstAccountType, String searchedName) {
        switch (firstAccountType) {
            case MSA: {
                // MSA login screen
                signInNavigation.toMsaLogin(firstUserIdFromResults);
                break;
            }
            case SKYPE: {
                // Account picker
                signInNavigation.toAccountPicker(searchedName);
                break;
            }
            default:
                // not supposed to be here
                break;
        }
    }

    /**
     * When the last searched name differs from what the user typed, it is treated as a phone
     * number candidate.
     */
    private void handleNoAccount(UserNameSearchSession userNameSearchSession) {
        String lastSearchName = userNameSearchSession.getLastSearchName();
        String phoneNumber = null;
        if (!lastSearchName.equals(userNameSearchSession.getUserEnteredName())) {
            phoneNumber = lastSearchName;
        }

        // A phone number not yet searched with a country selection asks the user for a country;
        // everything else goes to MSA sign-up with the last searched name.
        if (PhoneNumberUtil.isPhoneNumber(phoneNumber) && !userNameSearchSession.hasSearchedWithCountryPickerSelection()) {
            getCountryFromUserAsync(userNameSearchSession);
        } else {
            signInNavigation.toMsaSignUp(lastSearchName, SignInConstants.CreateAccountSource.SignInSignUpAutoDirect);
        }
    }

    /**
     * Installs the listener first, then shows the picker. The picker result reaches the listener
     * through onCountryPickerSelection, and index -1 starts no search.
     */
    private void getCountryFromUserAsync(final UserNameSearchSession userNameSearchSession) {
        countryPickerSelectionListener = new CountryPickerSelectionListener() {
            @Override
            public void onCountryPickerSelection(int countryPickerIndex) {
                if (countryPickerIndex != -1) {
                    setIsSearching(true);
                    userNameSearchSession.searchUsingCountryPickerSelectionAsync(new UserNameSearchSession.SearchListener() {
                        @Override
                        public void onSearchCompleted(UserNameSearchSession userNameSearchSession) {
                            handleSearchCompleted(userNameSearchSession);
                            setIsSearching(false);
                        }
                    }, countryPickerIndex);
                }
            }
        };

        setShowSelectCountryPicker(true);
    }


    /**
     * Reports the search outcome as its event value, with the uaid and the sign-in configuration.
     */
    private void sendIfExistsTelemetry(AccountsList.OutcomeResult outcome) {
        SkypeTelemetryEvent event = new SkypeTelemetryEvent(LogEvent.log_signin_if_exists);
        event.put(LogAttributeName.Event_Value, outcome);
        event.put(LogAttributeName.Uaid, analyticsPersistentStorage.getUaid());
        signInConfiguration.addAllConfigurationToEvent(event);
        analytics.report(event);
    }

    /**
     * Reports the outcome first and then navigates. Example: a search for "alice" that returns
     * "alice.b" then "alice" has more than one result and a first name that differs, so the picker
     * opens; if "alice" came first, the outcome switch decides.
     */
    private void handleSearchCompleted(UserNameSearchSession userNameSearchSession) {
        AccountsList accountsList = userNameSearchSession.getLastSearchAccountsList();
        String searchedName = userNameSearchSession.getLastSearchName();
        logger.info("Accounts Retrieved Callback" + " | Result: " + accountsList.getOutcome() + " | Accounts Found: " + accountsList.size());

        sendIfExistsTelemetry(accountsList.getOutcome());

        // Stays null when the search returned no accounts.
        String firstUserIdFromResults = null;
        int accountListSize = accountsList.size();
        if (accountListSize > 0) {
            AccountInfo accountInfo = accountsList.getAccounts().get(0);
            firstUserIdFromResults = accountInfo.getUsername();
        }

        if (accountListSize > 1 && !textEquals(searchedName, firstUserIdFromResults)) {
            // Several accounts whose first differs from the searched name: show the account picker
            signInNavigation.toAccountPicker(searchedName);
        } else {
            switch (accountsList.getOutcome()) {
                case SKYPE_EXISTS:
                    handleSkypeExistsCase(firstUserIdFromResults);
                    break;
                case MSA_EXISTS:
                    handleMsaExistsCase(firstUserIdFromResults);
                    break;
                case SUGGESTIONS_FOUND:
                    // Re-reads the first result to get its account type.
                    AccountInfo accountInfo = accountsList.getAccounts().get(0);
                    SignInConstants.AccountType accountSuggestionType = accountInfo.getType();
                    handleSuggestionFound(firstUserIdFromResults, accountSuggestionType, searchedName);
                    break;
                case NO_RESPONSE:
                    handleNoResponse(searchedName);
                    break;
                default:
                    // Every outcome not listed above is handled as no account found.
                    handleNoAccount(userNameSearchSession);
                    break;
            }
        }
    }

    /**
     * Equality that tolerates null: two nulls are equal, and a single null is unequal.
     */
    private boolean textEquals(String text1, String text2) {
        if (text1 == null) {
            return text2 == null;
        }
        return text1.equals(text2);
    }

    private void handleNoResponse(String searchedName) {
        // If the service does not respond, navigate based on a guess from the searched name.
        signInNavigation.navigateToSignInBasedOnGuess(searchedName, true);
    }

    /**
     * Maps to VISIBLE or GONE only, never INVISIBLE.
     */
    @Visibility
    private int visibilityFromBoolean(boolean value) {
        return value ? View.VISIBLE : View.GONE;
    }

    /**
     * Notifies all properties, and only when the value changes, since many getters read this flag.
     */
    private void setIsSearching(boolean newValue) {
        if (newValue != isSearching) {
            isSearching = newValue;
            notifyChange();
        }
    }

    /**
     * Notifies only the picker property, and only on a real change.
     */
    private void setShowSelectCountryPicker(boolean newValue) {
        if (newValue != showSelectCountryPicker) {
            showSelectCountryPicker = newValue;
            notifyPropertyChanged(BR.showSelectCountryPicker);
        }
    }

    /**
     * One-shot callback that receives the chosen country index from the picker.
     */
    private interface CountryPickerSelectionListener {
        void onCountryPickerSelection(int index);
    }

    /**
     * Restricts annotated ints to VISIBLE or GONE for static checks; it is kept in source only.
     */
    @IntDef({View.VISIBLE, View.GONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }
}
