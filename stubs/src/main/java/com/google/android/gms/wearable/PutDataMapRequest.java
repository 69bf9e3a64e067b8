/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataMapRequest {
  private final Uri uri;
  private final DataMap dataMap = new DataMap();

  private PutDataMapRequest(Uri uri) {
    this.uri = uri;
  }

  public static PutDataMapRequest create(String path) {
    return new PutDataMapRequest(new Uri.Builder().scheme("wear").authority("local").path(path).build());
  }

  public DataMap getDataMap() {
    return dataMap;
  }

  DataMapItem asItem() {
    return new DataMapItem(uri, dataMap);
  }
}
