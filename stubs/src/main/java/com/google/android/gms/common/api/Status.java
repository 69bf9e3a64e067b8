/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.common.api;

public final class Status implements Result {
  public static final Status SUCCESS = new Status(0);
  public static final Status INTERNAL_ERROR = new Status(8);

  private final int statusCode;

  public Status(int statusCode) {
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public boolean isSuccess() {
    return statusCode <= 0;
  }

  @Override
  public Status getStatus() {
    return this;
  }
}
