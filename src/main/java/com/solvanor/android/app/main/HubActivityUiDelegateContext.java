package com.solvanor.android.app.main;

/** What the hub screen gives a UI delegate's dialer hook (the hub itself). */
public interface HubActivityUiDelegateContext {
}
