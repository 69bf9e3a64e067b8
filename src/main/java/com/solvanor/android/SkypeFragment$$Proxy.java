package com.solvanor.android;

import com.solvanor.android.inject.Proxy;

/** The proxy base of every fragment of the app. */
public class SkypeFragment$$Proxy extends Proxy {

    public SkypeFragment$$Proxy(SkypeFragment target) {
        super(target);
    }
}
