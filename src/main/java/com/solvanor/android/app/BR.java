package com.solvanor.android.app;

/**
 * Property ids of the bindable properties. The models and bindings pass some of these as
 * literals, so the values stay as they are.
 */
public class BR {
    public static final int _all = 0;
    public static final int glyph = 21;
    public static final int item = 37;
    public static final int itemClickedHandler = 38;
    public static final int packList = 45;
    public static final int purchaseStatus = 47;
    public static final int tab = 55;
    public static final int tabList = 56;
    public static final int tabs = 58;
    public static final int thumbnail = 59;
    public static final int videoLoadingOrPlayingState = 64;
    public static final int videoUri = 66;
    public static final int viewModelBrowse = 67;
    public static final int vm = 68;
}
