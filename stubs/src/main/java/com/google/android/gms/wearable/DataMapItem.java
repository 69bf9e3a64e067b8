/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.wearable;

import android.net.Uri;

/** A data item carrying a DataMap; it is what the in-process data layer stores. */
public class DataMapItem implements DataItem {
  private final Uri uri;
  private final DataMap dataMap;

  DataMapItem(Uri uri, DataMap dataMap) {
    this.uri = uri;
    this.dataMap = dataMap;
  }

  public static DataMapItem fromDataItem(DataItem item) {
    return (DataMapItem) item;
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  public DataMap getDataMap() {
    return dataMap;
  }
}
