package com.solvanor.android.app.signin;

/** Values shared by the sign-in steps. */
public class SignInConstants {

    /** The kind of account behind a sign-in id: a Microsoft account or a Skype account. */
    public enum AccountType {
        MSA, SKYPE
    }

    /** Where an account creation was started from. */
    public enum CreateAccountSource {
        SignInSignUpAutoDirect
    }
}
