/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.wearable;

public final class Asset {
  private final byte[] data;

  private Asset(byte[] data) {
    this.data = data;
  }

  public static Asset createFromBytes(byte[] data) {
    return new Asset(data.clone());
  }

  public byte[] getData() {
    return data;
  }
}
