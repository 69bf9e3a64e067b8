package com.solvanor.android.wakeup;

/**
 * Keeps the device awake for the app's calls. The pre-call code only hands it on; nothing here
 * calls a member of it yet.
 */
public class DreamKeeper {
}
