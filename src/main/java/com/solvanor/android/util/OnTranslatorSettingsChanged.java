package com.solvanor.android.util;

/** Posted when the user has changed the translator settings. */
public class OnTranslatorSettingsChanged {
}
