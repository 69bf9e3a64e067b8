/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

public interface Account extends ObjectInterface {

    enum STATUS {
        LOGGED_OUT, LOGGING_IN, LOGGED_IN;

        public int toInt() {
            return ordinal();
        }

        public static STATUS fromInt(int value) {
            return values()[value];
        }
    }

    STATUS getStatusProp();

    String getSigninNameProp();

    String getFullnameProp();

    void setFullname(String fullname);

    /** Signs this account in; its status passes through LOGGING_IN to LOGGED_IN. */
    void login();

    void logout();
}
