package com.solvanor.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.solvanor.Contact;
import com.solvanor.android.app.R;

/** Helpers for showing contacts. */
public class ContactUtil {
    private final Context context;

    public ContactUtil(Context context) {
        this.context = context;
    }

    /** The avatar shown for a contact while it has no picture of its own. */
    public Drawable getDefaultAvatar(Contact contact) {
        return ContextCompat.getDrawable(context, R.drawable.default_avatar);
    }
}
