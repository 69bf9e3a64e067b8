package com.solvanor.android.audio;

/** Where the call's sound goes. */
public enum AudioRoute {
    DEFAULT, SPEAKER, BLUETOOTH, HEADSET_WITH_MIC, HEADSET_WITHOUT_MIC
}
