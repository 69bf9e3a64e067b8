/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.solvanor.android.widget.rtl;

public class RtlFlag {
}
