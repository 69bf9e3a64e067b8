package com.solvanor.android.app.store;

import com.solvanor.store.StoreBilling;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only shadow of the billing stand-in: every purchase is paid. */
@Implements(StoreBilling.class)
public class PaidStoreBilling {

    @Implementation
    protected int charge(String productId) {
        return StoreBilling.RESULT_OK;
    }
}
