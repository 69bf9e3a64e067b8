/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
  private final Context context;
  private boolean connected;

  public GoogleApiClient(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public Context getContext() {
    return context;
  }

  public void connect() {
    connected = true;
  }

  public void disconnect() {
    connected = false;
  }

  public boolean isConnected() {
    return connected;
  }
}
