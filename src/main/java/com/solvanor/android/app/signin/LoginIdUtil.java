package com.solvanor.android.app.signin;

import com.solvanor.android.util.PhoneNumberUtil;

import javax.inject.Inject;

/** Tells what kind of id a typed sign-in id is. */
public class LoginIdUtil {

    @Inject
    public LoginIdUtil() {
    }

    public LoginIdType getLoginIdType(String loginId) {
        if (loginId.contains("@")) {
            return LoginIdType.EMAIL;
        }
        return PhoneNumberUtil.isPhoneNumber(loginId) ? LoginIdType.PHONE : LoginIdType.SKYPE_NAME;
    }

    /** E-mail addresses and phone numbers belong to Microsoft accounts, other ids to Skype accounts. */
    public SignInConstants.AccountType getAccountType(String loginId) {
        return getLoginIdType(loginId) == LoginIdType.SKYPE_NAME
                ? SignInConstants.AccountType.SKYPE : SignInConstants.AccountType.MSA;
    }
}
