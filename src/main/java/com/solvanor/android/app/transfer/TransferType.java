package com.solvanor.android.app.transfer;

/**
 * The kinds of transfer that the app can hand to another app, each with the app that takes it, if
 * any. No transfer of the app names an app yet.
 */
public enum TransferType {
    ;

    /** The app that takes a transfer: links with its protocol (e.g. "foo:") open in it. */
    public static class Appinfo {
        public final String appProtocol;

        public Appinfo(String appProtocol) {
            this.appProtocol = appProtocol;
        }
    }

    public Appinfo getAppinfo() {
        return null;
    }
}
