package com.solvanor.android.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/** Shows its text, such as a phone number, left to right even in a right-to-left layout. */
public class DisplayPhoneNumberLeftToRightTextView extends AppCompatTextView {

    public DisplayPhoneNumberLeftToRightTextView(Context context) {
        this(context, null);
    }

    public DisplayPhoneNumberLeftToRightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DisplayPhoneNumberLeftToRightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextDirection(View.TEXT_DIRECTION_LTR);
    }
}
