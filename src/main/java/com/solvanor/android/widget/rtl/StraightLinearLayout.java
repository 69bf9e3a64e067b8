/*
 * Declares a LinearLayout subclass that adds no behaviour of its own. Each of its three
 * constructors passes its arguments unchanged to the matching LinearLayout constructor. It can
 * therefore be created from code, or from layout XML through the two-argument form, with or
 * without a default style attribute.
 */
package com.solvanor.android.widget.rtl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * No method is overridden, so orientation, weights, measuring and layout all behave exactly as in
 * LinearLayout.
 */
public class StraightLinearLayout extends LinearLayout {
    /**
     * constructor for making a Straight linear layout view
     *
     * @param context the context in which the view should run and subsequently receive access to
     *                all of the necessary service
     */
    public StraightLinearLayout(final Context context) {
        super(context);
    }

    /**
     * constructor for making a Straight linear layout view with a specified set of attributes that
     * should be part of it.
     *
     * @param context the given context
     * @param attrs   the attributes to set for it
     */
    public StraightLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * constructor for making a Straight linear layout view with a specified set attributes that
     * should be part of it and against a specified def style attribute
     *
     * @param context      the given context
     * @param attrs        the attributes to set for it
     * @param defStyleAttr the def style attributes
     */
    public StraightLinearLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
