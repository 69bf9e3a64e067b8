package com.solvanor.android.app.signin.unified;

import com.solvanor.android.util.ContactUtil;
import com.solvanor.android.util.PhoneNumberUtil;

/**
 * One search for the accounts behind a typed sign-in id. A phone number is searched in its
 * international form, read as a number of the current country, or of the country that the user
 * picks when that fails.
 */
public class UserNameSearchSession {

    public interface SearchListener {
        void onSearchCompleted(UserNameSearchSession userNameSearchSession);
    }

    public interface NormalizeNameSearchListener extends SearchListener {
        void onFailureToNormalizeName(UserNameSearchSession userNameSearchSession);
    }

    private final ContactUtil contactUtil;
    private final PhoneNumberUtil phoneNumberUtil;
    private final UnifiedSignupSigninSearchInstance searchInstance;
    private final String userEnteredName;
    private String lastSearchName;
    private AccountsList lastSearchAccountsList;
    private boolean searchedWithCountryPickerSelection;

    public UserNameSearchSession(ContactUtil contactUtil, PhoneNumberUtil phoneNumberUtil,
            UnifiedSignupSigninSearchInstance searchInstance, String userEnteredName) {
        this.contactUtil = contactUtil;
        this.phoneNumberUtil = phoneNumberUtil;
        this.searchInstance = searchInstance;
        this.userEnteredName = userEnteredName;
    }

    /** Searches the id; a phone number that is no valid number of the current country is not searched. */
    public void searchAsync(NormalizeNameSearchListener listener) {
        String name = userEnteredName;
        if (PhoneNumberUtil.isPhoneNumber(userEnteredName)) {
            name = phoneNumberUtil.normalize(userEnteredName, contactUtil.getCurrentCountry());
            if (name == null) {
                listener.onFailureToNormalizeName(this);
                return;
            }
        }
        search(name, listener);
    }

    /** Searches the id as a number of the picked country, or as typed when it is none there. */
    public void searchUsingCountryPickerSelectionAsync(SearchListener listener, int countryIndex) {
        searchedWithCountryPickerSelection = true;
        String name = phoneNumberUtil.normalize(userEnteredName, contactUtil.getCountry(countryIndex));
        search(name != null ? name : userEnteredName, listener);
    }

    private void search(final String name, final SearchListener listener) {
        searchInstance.searchAsync(name, new UnifiedSignupSigninSearchInstance.Callback() {
            @Override
            public void onAccountsRetrieved(AccountsList accountsList) {
                lastSearchName = name;
                lastSearchAccountsList = accountsList;
                listener.onSearchCompleted(UserNameSearchSession.this);
            }
        });
    }

    public String getUserEnteredName() {
        return userEnteredName;
    }

    public String getLastSearchName() {
        return lastSearchName;
    }

    public AccountsList getLastSearchAccountsList() {
        return lastSearchAccountsList;
    }

    public boolean hasSearchedWithCountryPickerSelection() {
        return searchedWithCountryPickerSelection;
    }
}
