package com.solvanor.android.util;

import android.content.Context;
import android.text.TextUtils;

import com.solvanor.android.app.R;

/** Helpers for text that depends on the locale. */
public class LocalizationUtil {

    /** The items joined into one list with the locale's list separator. */
    public static String joinList(Context context, String[] items) {
        return TextUtils.join(context.getString(R.string.list_separator), items);
    }
}
