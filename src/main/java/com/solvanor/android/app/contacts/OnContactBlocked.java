package com.solvanor.android.app.contacts;

/** Posted when the user has blocked a contact. */
public class OnContactBlocked {
}
