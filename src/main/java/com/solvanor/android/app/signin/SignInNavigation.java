package com.solvanor.android.app.signin;

import android.app.Activity;
import android.content.Intent;

import javax.inject.Inject;

/**
 * Opens the sign-in step that comes next. Each step is a screen of its own, started by its action
 * with the sign-in id as {@link #EXTRA_USER_ID}.
 */
public class SignInNavigation {
    public static final String ACTION_SKYPENAME_LOGIN = "com.solvanor.android.app.signin.SKYPENAME_LOGIN";
    public static final String ACTION_MSA_LOGIN = "com.solvanor.android.app.signin.MSA_LOGIN";
    public static final String ACTION_ACCOUNT_PICKER = "com.solvanor.android.app.signin.ACCOUNT_PICKER";
    public static final String ACTION_MSA_SIGN_UP = "com.solvanor.android.app.signin.MSA_SIGN_UP";
    public static final String EXTRA_USER_ID = "com.solvanor.android.app.signin.USER_ID";
    public static final String EXTRA_CREATE_ACCOUNT_SOURCE = "com.solvanor.android.app.signin.CREATE_ACCOUNT_SOURCE";
    /** Set when the step was guessed because the account lookup did not answer. */
    public static final String EXTRA_LOOKUP_UNANSWERED = "com.solvanor.android.app.signin.LOOKUP_UNANSWERED";

    private final Activity activity;
    private final LoginIdUtil loginIdUtil;

    @Inject
    public SignInNavigation(Activity activity, LoginIdUtil loginIdUtil) {
        this.activity = activity;
        this.loginIdUtil = loginIdUtil;
    }

    /** Opens the password step of the account's type; false for a type that has none. */
    public boolean toSignInBasedOnType(String userName, SignInConstants.AccountType type) {
        switch (type) {
            case MSA:
                toMsaLogin(userName);
                return true;
            case SKYPE:
                toSkypenameLogin(userName);
                return true;
            default:
                return false;
        }
    }

    public void toSkypenameLogin(String skypeName) {
        activity.startActivity(step(ACTION_SKYPENAME_LOGIN, skypeName));
    }

    public void toMsaLogin(String userName) {
        activity.startActivity(step(ACTION_MSA_LOGIN, userName));
    }

    public void toAccountPicker(String searchedName) {
        activity.startActivity(step(ACTION_ACCOUNT_PICKER, searchedName));
    }

    public void toMsaSignUp(String userName, SignInConstants.CreateAccountSource source) {
        activity.startActivity(step(ACTION_MSA_SIGN_UP, userName).putExtra(EXTRA_CREATE_ACCOUNT_SOURCE, source.name()));
    }

    /** Opens the password step of the type that the id's form suggests. */
    public void navigateToSignInBasedOnGuess(String userName, boolean lookupUnanswered) {
        String action = loginIdUtil.getAccountType(userName) == SignInConstants.AccountType.SKYPE
                ? ACTION_SKYPENAME_LOGIN : ACTION_MSA_LOGIN;
        activity.startActivity(step(action, userName).putExtra(EXTRA_LOOKUP_UNANSWERED, lookupUnanswered));
    }

    private Intent step(String action, String userName) {
        return new Intent(action).setPackage(activity.getPackageName()).putExtra(EXTRA_USER_ID, userName);
    }
}
