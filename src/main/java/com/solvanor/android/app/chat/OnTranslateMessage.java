package com.solvanor.android.app.chat;

/** Posted when the user asks for a message to be translated. */
public class OnTranslateMessage {
}
