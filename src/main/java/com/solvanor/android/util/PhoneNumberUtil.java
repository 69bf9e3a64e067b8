package com.solvanor.android.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Tells phone numbers from other ids and brings them to their international (E.164) form. */
@Singleton
public class PhoneNumberUtil {
    /** Digits with the usual separators and an optional leading plus. */
    private static final Pattern PHONE_NUMBER = Pattern.compile("\\+?[0-9 ().-]*[0-9][0-9 ().-]*");

    private final com.google.i18n.phonenumbers.PhoneNumberUtil numbers =
            com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();

    @Inject
    public PhoneNumberUtil() {
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE_NUMBER.matcher(text).matches();
    }

    /**
     * The number in E.164 form, read as a number of the given country (ISO code) unless it starts
     * with a plus; null when it is no valid number there.
     */
    public String normalize(String number, String country) {
        try {
            Phonenumber.PhoneNumber parsed = numbers.parse(number, country);
            return numbers.isValidNumber(parsed)
                    ? numbers.format(parsed, com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164)
                    : null;
        } catch (NumberParseException e) {
            return null;
        }
    }
}
