package com.solvanor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a symbol as text, e.g. a button's icon.
 */
public class SymbolView extends TextView {

    public SymbolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSymbolCode(SymbolElement.SymbolCode symbolCode) {
        setText(symbolCode.getWord());
    }
}
