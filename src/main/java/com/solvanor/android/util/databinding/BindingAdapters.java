package com.solvanor.android.util.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** Setters that the generated bindings call for attributes with no plain widget setter. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setTopMargin(View view, int topMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }

    /** Id 0 (no model yet, or a text that is switched off) clears the text. */
    public static void setTextFromResource(TextView view, int stringResourceId) {
        if (stringResourceId == 0) {
            view.setText(null);
        } else {
            view.setText(stringResourceId);
        }
    }

    public static void setAvatarDrawable(ImageView view, Drawable avatar) {
        view.setImageDrawable(avatar);
    }
}
