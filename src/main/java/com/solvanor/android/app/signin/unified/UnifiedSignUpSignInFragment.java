/*
 * Builds the view model from application-wide services, binds it to the layout, and forwards text
 * edits, autocomplete picks and the next button to it. The view model answers through bound
 * properties. A callback handed over in onViewCreated closes the screen when showScreen turns
 * false, and opens or dismisses the session-preservation dialog and the country picker as their
 * flags change. A global layout listener reports the visible window height on each layout pass.
 * Both listeners are removed again in onDestroyView.
 */
package com.solvanor.android.app.signin.unified;

import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

import com.solvanor.Account;
import com.solvanor.AccountImpl;
import com.solvanor.android.SkypeApplicationComponent;
import com.solvanor.android.SkypeFragment;
import com.solvanor.android.app.BR;
import com.solvanor.android.app.R;
import com.solvanor.android.app.databinding.UnifiedSigninSisuFragmentBinding;
import com.solvanor.android.app.signin.AccountNameFetcher;
import com.solvanor.android.app.signin.LoginIdUtil;
import com.solvanor.android.app.signin.SignInConfiguration;
import com.solvanor.android.app.signin.SignInNavigation;

/**
 * The first sign-in step: the user types a sign-in id and presses next. Shows the
 * {@link UnifiedSignUpSignInViewModel} through its binding, hands it the user's input and acts on
 * its screen, dialog and country picker flags. When an account has signed in the screen goes on to
 * the hub.
 */
public class UnifiedSignUpSignInFragment extends SkypeFragment {
    static final String HUB_ACTIVITY = "com.solvanor.android.app.main.HubActivity";

    private final LoginIdUtil loginIdUtil = new LoginIdUtil();
    /**
     * Created in onCreate rather than with the view, so it survives view recreation. Every view
     * callback below assumes it is already set.
     */
    UnifiedSignUpSignInViewModel viewModel;
    private UnifiedSigninSisuFragmentBinding binding;
    private AlertDialog sessionPreservationDialog;
    private AlertDialog countryPicker;

    private final Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Only a change of showScreen to false closes the screen; a change to true is ignored.
            if (propertyId == BR.showScreen && !viewModel.getShowScreen()) {
                closeScreen();
            } else if (propertyId == BR.showSessionPreservationDialog) {
                showSessionPreservationDialog(viewModel.getShowSessionPreservationDialog());
            } else if (propertyId == BR.showSelectCountryPicker) {
                showCountryPicker(viewModel.getShowSelectCountryPicker());
            }
        }
    };

    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The visible frame excludes the part of the window covered by system windows such as
            // the soft keyboard, so its height can be smaller than the full height given in
            // onViewCreated.
            Rect visible = new Rect();
            binding.getRoot().getWindowVisibleDisplayFrame(visible);
            viewModel.onVisibleScreenHeightChanged(visible.height());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkypeApplicationComponent app = getApplicationComponent();
        // SignInNavigation is given this fragment's own LoginIdUtil, so navigation guesses and
        // closeScreen classify names through the same instance.
        viewModel = new UnifiedSignUpSignInViewModel(app.sharedGlobalPreferences(), app.ecsConfiguration(),
                app.analytics(), app.analyticsPersistentStorage(), new AccountNameFetcher(app.sharedGlobalPreferences()),
                app.phoneNumberUtil(), app.eventSubscriberBinderFactory(), loginIdUtil,
                new SignInNavigation(getActivity(), loginIdUtil), app.viewStateManager(),
                new SignInConfiguration(app.ecsConfiguration()), app.signInFlowRepository(), app.contactUtil());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UnifiedSigninSisuFragmentBinding.inflate(inflater, container, false);
        binding.setVm(viewModel);
        binding.signInUserid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including a paste or a clear, sends the whole current text rather
                // than only the change.
                viewModel.onUserNameInputTextChanged(s.toString());
            }
        });
        binding.signInUserid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked suggestion is read from the adapter by position and cast to String,
                // so the adapter's items must be strings.
                viewModel.onUserNameInputAutoCompleteItemClick(position, (String) parent.getItemAtPosition(position));
            }
        });
        binding.signInNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onNextButtonClicked();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The full display size in pixels is handed over before the layout listener is added, so
        // the view model has both sizes before the first visible-height report.
        viewModel.setScreenHeightAndWidth(metrics.heightPixels, metrics.widthPixels);
        view.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        viewModel.onViewOpen(onPropertyChangedCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onViewActive();
    }

    @Override
    public void onDestroyView() {
        // Undoes each registration made in onViewCreated and closes any open dialog, so none
        // outlives the view; the view model itself stays for the next view.
        viewModel.onViewClose(onPropertyChangedCallback);
        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        showSessionPreservationDialog(false);
        showCountryPicker(false);
        super.onDestroyView();
    }

    /** True when the view model took the back press. */
    boolean handleBackPressed() {
        return viewModel.handleBackPressed();
    }

    /** Finishes the screen; after a sign-in the account is remembered and the hub opens. */
    private void closeScreen() {
        Account account = new AccountImpl();
        SkypeApplicationComponent app = getApplicationComponent();
        // When no account is signed in, nothing is remembered and the hub is not opened; the
        // activity only finishes.
        if (app.skyLib().getLoggedInAccount(account)) {
            String name = account.getSigninNameProp();
            // The stored type is guessed from the form of the name through LoginIdUtil, not read
            // from the account. addExistingAccount ignores a name that is already stored.
            app.sharedGlobalPreferences().addExistingAccount(new AccountInfo(name, loginIdUtil.getAccountType(name)));
            startActivity(new Intent().setClassName(getActivity(), HUB_ACTIVITY));
        }
        // Runs in both cases, so the sign-in activity is removed from the back stack.
        getActivity().finish();
    }

    private void showSessionPreservationDialog(boolean show) {
        // The null check keeps a repeated true from stacking a second dialog. A false after the
        // dialog is gone does nothing.
        if (show && sessionPreservationDialog == null) {
            sessionPreservationDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.sign_in_exit_title)
                    .setMessage(R.string.sign_in_exit_message)
                    .setPositiveButton(R.string.sign_in_exit, (dialog, which) -> viewModel.onSessionPreservationDialogExitClicked())
                    .setNegativeButton(R.string.sign_in_stay, null)
                    .show();
        } else if (!show && sessionPreservationDialog != null) {
            sessionPreservationDialog.dismiss();
            sessionPreservationDialog = null;
        }
    }

    private void showCountryPicker(boolean show) {
        if (show && countryPicker == null) {
            // The names keep the order of the utility's list, so the pre-selected index and the
            // index reported on selection are both positions in that list.
            CharSequence[] countries = getApplicationComponent().contactUtil().getCountryNames().toArray(new CharSequence[0]);
            // Tapping a country reports its index but does not close the dialog. Cancelling the
            // dialog is reported separately through the cancel listener.
            countryPicker = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.sign_in_country_picker_title)
                    .setSingleChoiceItems(countries, viewModel.getSelectCountryPickerPreSelectedIndex(),
                            (dialog, which) -> viewModel.onCountryPickerSelection(which))
                    .setOnCancelListener(dialog -> viewModel.onCountryPickerCanceled())
                    .show();
        } else if (!show && countryPicker != null) {
            countryPicker.dismiss();
            // Cleared so that the next true builds a new picker.
            countryPicker = null;
        }
    }
}
