/*
 * Load progress of a pack or tab list; both lists start at LOADING.
 */
package com.solvanor.android.app.store.model;

public enum MediaListLoadState
{
    LOADING,
    DONE,
    FAILED
}
