package com.solvanor.android.app.contacts;

/** Posted when the user has removed a contact. */
public class OnContactRemoved {
}
