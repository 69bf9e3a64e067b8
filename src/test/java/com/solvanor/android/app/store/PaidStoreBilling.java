package com.solvanor.android.app.store;

import com.solvanor.store.StoreBilling;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only shadow of the billing stand-in: every purchase is paid, and counted. */
@Implements(StoreBilling.class)
public class PaidStoreBilling {

    static int charges;

    @Implementation
    protected int charge(String productId) {
        charges++;
        return StoreBilling.RESULT_OK;
    }
}
