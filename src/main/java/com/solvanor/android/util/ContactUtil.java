package com.solvanor.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.solvanor.Contact;
import com.solvanor.android.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Helpers for showing contacts, and the countries (ISO codes, sorted by name) that a phone number
 * may belong to.
 */
public class ContactUtil {
    private final Context context;
    private final List<String> countries;

    public ContactUtil(Context context) {
        this.context = context;
        countries = new ArrayList<>(Arrays.asList(Locale.getISOCountries()));
        Collections.sort(countries, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return getCountryName(a).compareTo(getCountryName(b));
            }
        });
    }

    /** The avatar shown for a contact while it has no picture of its own. */
    public Drawable getDefaultAvatar(Contact contact) {
        return ContextCompat.getDrawable(context, R.drawable.default_avatar);
    }

    /** The ISO code of the SIM's country, else of the device's locale. */
    public String getCurrentCountry() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony != null ? telephony.getSimCountryIso() : null;
        return (country == null || country.isEmpty() ? Locale.getDefault().getCountry() : country)
                .toUpperCase(Locale.ROOT);
    }

    /** The country's position in the list; -1 when it is not there. */
    public int getCountryIndex(String country) {
        return countries.indexOf(country);
    }

    public String getCountry(int index) {
        return countries.get(index);
    }

    /** The countries' names, in the list's order. */
    public List<String> getCountryNames() {
        List<String> names = new ArrayList<>();
        for (String country : countries) {
            names.add(getCountryName(country));
        }
        return names;
    }

    private static String getCountryName(String country) {
        return new Locale("", country).getDisplayCountry();
    }
}
