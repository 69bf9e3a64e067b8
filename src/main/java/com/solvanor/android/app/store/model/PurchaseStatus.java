/*
 * Purchase states a Tab can be in; a new Tab starts as UNKNOWN.
 */
package com.solvanor.android.app.store.model;

public enum PurchaseStatus
{
    UNKNOWN,
    PURCHASED,
    HIDDEN,
    NOT_PURCHASED,
    FAILED,
    PENDING_HIDE,
    PENDING
}
