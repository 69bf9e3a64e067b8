/*
 * Kinds of store item an Item can be, fixed at construction.
 */
package com.solvanor.android.app.store.model;

public enum ItemType
{
    EMOTICON,
    MOJI
}
