/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.wearable;

public class MessageEvent {
  private final String sourceNodeId;
  private final String path;
  private final byte[] data;

  MessageEvent(String sourceNodeId, String path, byte[] data) {
    this.sourceNodeId = sourceNodeId;
    this.path = path;
    this.data = data;
  }

  public String getSourceNodeId() {
    return sourceNodeId;
  }

  public String getPath() {
    return path;
  }

  public byte[] getData() {
    return data;
  }
}
