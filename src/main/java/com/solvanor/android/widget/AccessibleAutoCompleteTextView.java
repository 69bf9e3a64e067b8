/*
 * Adds only the XML-inflation constructor to AutoCompleteTextView, so all suggestion behaviour is
 * the platform's own.
 */
package com.solvanor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/** Text field with a drop-down of suggestions. */
public class AccessibleAutoCompleteTextView extends AutoCompleteTextView {

    public AccessibleAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
