/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.wearable;

public class DataEvent {
  public static final int TYPE_CHANGED = 1;
  public static final int TYPE_DELETED = 2;

  private final int type;
  private final DataItem item;

  DataEvent(int type, DataItem item) {
    this.type = type;
    this.item = item;
  }

  public int getType() {
    return type;
  }

  public DataItem getDataItem() {
    return item;
  }
}
