/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
  void onResult(R result);
}
