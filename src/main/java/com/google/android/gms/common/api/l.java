/*
 * Handles client o's requests while it is connected. API calls run immediately, a lost connection
 * fails every pending call in o.j, and a() drains the calls queued in o.b.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.y;

import java.util.Iterator;

public final class l implements p {
  private final o client;

  private <A extends a.b> void a(o.e<A> apiCall) throws DeadObjectException {
    this.client.a(apiCall);
    a.c<A> apiKey = apiCall.c();
    a.b apiClient = this.client.d.get(apiKey);
    y.a(apiClient, "Appropriate Api was not requested.");

    // The call gets status 17 instead of running when the API client's e() is false and its key is
    // present in o.e.
    if (!apiClient.e() && this.client.e.containsKey(apiCall.c())) {
      apiCall.c(new Status(17));
    } else {
      ((o.e) apiCall).b(apiClient);
    }

  }

  public l(o client) {
    this.client = client;
  }

  @Override
  public final void c() {
  }

  @Override
  public final void b() {
    this.client.e.clear();
    this.client.h();
    this.client.a((ConnectionResult) null);
    this.client.a.a();
  }

  @Override
  public final <A extends a.b, T extends k.a<? extends g, A>> T b(T apiCall) {
    try {
      this.a((o.e) apiCall);
    } catch (DeadObjectException deadException) {
      // A dead connection is handled as a suspension with cause 1.
      this.client.a(new o.b(this) {
        @Override
        public final void a() {
          l.this.a(1);
        }
      });
    }

    return apiCall;
  }

  @Override
  public final <A extends a.b, R extends g, T extends k.a<R, A>> T a(T apiCall) {
    return this.b(apiCall);
  }

  @Override
  public final String d() {
    return "CONNECTED";
  }

  @Override
  public final void a(Bundle bundle) {
  }

  @Override
  public final void a(ConnectionResult connectionResult, a<?> api, int i) {
  }

  @Override
  public final void a(int cause) {
    label34:
    {
      if (cause == 1) {
        this.client.l();
      }

      // Every call tracked in o.j fails with status 8 before the listeners in o.a are told of the
      // suspension.
      Iterator iterator = this.client.j.iterator();

      while (iterator.hasNext()) {
        o.e apiCall = (o.e) iterator.next();
        apiCall.b(new Status(8, "The connection to Google Play services was lost"));
      }

      this.client.a((ConnectionResult) null);
      this.client.a.a(cause);
      this.client.a.a();
      // Only cause 2 falls through to this.client.b(); every other cause returns here.
      if (cause == 2) {
        break label34;
      }

      return;
    }

    this.client.b();
  }

  @Override
  public final void a() {
    while (!this.client.b.isEmpty()) {
      o.e apiResult;
      try {
        // remove() takes the call off the queue before running it, so a call that throws
        // DeadObjectException is dropped rather than retried, and the loop still ends.
        apiResult = this.client.b.remove();
        this.a(apiResult);
      } catch (DeadObjectException deadException) {
        ;
      }
    }

  }

}
