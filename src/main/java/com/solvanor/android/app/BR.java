/*
 * Holds one int id per bindable property name, which tells bindings which property changed.
 * DataBinderMapper.convertBrIdToString reads these public static fields by reflection to turn an
 * id back into its name, so they must stay public, static and int. Ids are unique but not
 * contiguous: numbers such as 2, 6 and 7 have no field here.
 */
package com.solvanor.android.app;

/**
 * Property ids of the bindable properties. The models and bindings pass some of these as
 * literals, so the values stay as they are.
 */
public class BR {
    /**
     * _all, id 0, is the data binding id meaning that every property of an observable changed at
     * once.
     */
    public static final int _all = 0;
    public static final int audioRoute = 1;
    /**
     * No field holds 2, so convertBrIdToString(2) returns null while convertBrIdToString(3)
     * returns "avatar".
     */
    public static final int avatar = 3;
    public static final int avatarMarginTop = 4;
    public static final int callee = 5;
    public static final int contact = 8;
    public static final int contactInviteViewModel = 9;
    public static final int contactMethod = 10;
    public static final int contactMethodFontSize = 11;
    public static final int contactableChooserIsVisible = 13;
    public static final int contactableChooserViewModel = 14;
    public static final int contactables = 15;
    public static final int conversation = 16;
    public static final int conversationUtil = 17;
    public static final int ecsConfiguration = 18;
    public static final int fullName = 19;
    public static final int fullNameMarginTop = 20;
    public static final int glyph = 21;
    public static final int headerColor = 22;
    public static final int headerElevation = 23;
    public static final int headerText = 24;
    public static final int inviteButtonEnabled = 25;
    public static final int inviteButtonMarginTop = 26;
    public static final int inviteExplanationPaddingTop = 27;
    public static final int inviteExplanationStringResourceId = 28;
    public static final int inviteLinkIsVisible = 29;
    public static final int inviteLinkPlaceholder = 30;
    public static final int inviteMessage = 31;
    public static final int inviteMessageIsVisible = 32;
    /**
     * The jump from 32 to 35 leaves 33 and 34 unnamed, which matters only for reverse lookup.
     */
    public static final int isMuted = 35;
    public static final int isVideoCall = 36;
    public static final int item = 37;
    public static final int itemClickedHandler = 38;
    public static final int leaveReason = 39;
    public static final int moreOptionsButtonIsVisible = 41;
    public static final int offNetworkContactDetailViewModel = 43;
    public static final int packList = 45;
    public static final int possibleAudioRoutes = 46;
    public static final int purchaseStatus = 47;
    public static final int ringingState = 48;
    public static final int showScreen = 50;
    public static final int showSelectCountryPicker = 51;
    public static final int showSessionPreservationDialog = 52;
    public static final int smsRateDisclaimerStringResourceId = 53;
    public static final int tab = 55;
    public static final int tabList = 56;
    public static final int tabs = 58;
    public static final int thumbnail = 59;
    public static final int unansweredCallReason = 61;
    public static final int videoLoadingOrPlayingState = 64;
    public static final int videoUri = 66;
    public static final int viewModelBrowse = 67;
    public static final int vm = 68;
}
