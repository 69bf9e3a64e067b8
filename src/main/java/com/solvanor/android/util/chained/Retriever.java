/*
 * Source of one value on demand, and the type each chain link delegates to.
 */
package com.solvanor.android.util.chained;

public interface Retriever<T> {

    T getValue();

}
