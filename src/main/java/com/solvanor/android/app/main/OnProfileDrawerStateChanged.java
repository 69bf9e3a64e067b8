package com.solvanor.android.app.main;

/** Posted when the hub's profile drawer opens or closes. */
public class OnProfileDrawerStateChanged {
}
