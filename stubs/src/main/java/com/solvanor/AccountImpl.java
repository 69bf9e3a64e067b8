/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

import com.solvanor.android.gen.AccountListener;

public class AccountImpl extends ObjectInterfaceImpl implements Account {

    @Override
    public STATUS getStatusProp() {
        return STATUS.fromInt(getIntProperty(PROPKEY.ACCOUNT_STATUS));
    }

    @Override
    public String getSigninNameProp() {
        return getStrProperty(PROPKEY.ACCOUNT_SIGNIN_NAME);
    }

    @Override
    public String getFullnameProp() {
        return getStrProperty(PROPKEY.CONTACT_FULLNAME);
    }

    @Override
    public void setFullname(String fullname) {
        setProperty(PROPKEY.CONTACT_FULLNAME, fullname);
    }

    @Override
    public void login() {
        Account other = new AccountImpl();
        if (lib.getLoggedInAccount(other) && !other.equals(this)) {
            other.logout();
        }
        setProperty(PROPKEY.ACCOUNT_STATUS, STATUS.LOGGING_IN.toInt());
        setProperty(PROPKEY.ACCOUNT_STATUS, STATUS.LOGGED_IN.toInt());
    }

    @Override
    public void logout() {
        setProperty(PROPKEY.ACCOUNT_STATUS, STATUS.LOGGED_OUT.toInt());
    }

    @Override
    Object propertyChangeEvent(PROPKEY propKey) {
        return new AccountListener.OnPropertyChange(this, propKey);
    }
}
