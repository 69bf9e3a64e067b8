package com.solvanor.android.app.signin;

/** The kind of id that a user signs in with. */
public enum LoginIdType {
    EMAIL, PHONE, SKYPE_NAME
}
