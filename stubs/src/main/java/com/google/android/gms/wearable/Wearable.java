/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.wearable;

/** Entry point of the in-process data layer: one message, capability and data API per process. */
public final class Wearable {
  public static final MessageApi MessageApi = new MessageApi();
  public static final CapabilityApi CapabilityApi = new CapabilityApi(MessageApi);
  public static final DataApi DataApi = new DataApi();

  private Wearable() {
  }
}
