/*
 * Stand-in for the app store's billing service, an outside service that can't be had here: no
 * payment can be made, so every purchase answers unpaid. The answer arrives on the main thread.
 */
package com.solvanor.store;

import android.os.Handler;
import android.os.Looper;

public class StoreBilling {

    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_PAID = 1;

    public interface PurchaseCallback {
        void onPurchaseResult(String productId, int result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void purchase(final String productId, final PurchaseCallback callback) {
        final int result = charge(productId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPurchaseResult(productId, result);
            }
        });
    }

    protected int charge(String productId) {
        return RESULT_NOT_PAID;
    }
}
