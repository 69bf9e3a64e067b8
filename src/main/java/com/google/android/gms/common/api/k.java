/*
 * Base class for a queued API call. It keeps the key of its target API and a cancel token set by
 * the client, runs its request against a resolved API client, and turns remote failures into
 * failed results delivered through the parent i.
 */
package com.google.android.gms.common.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.internal.y;

import java.util.concurrent.atomic.AtomicReference;

public final class k {

  public interface b<R> {
    void a(R result);
  }

  public static abstract class a<R extends g,
      A extends com.google.android.gms.common.api.a.b>
      extends i<R>
      implements b, o.e<A> {
    private final com.google.android.gms.common.api.a.c<A> apiKey;
    private AtomicReference<o.d> cancelToken;

    protected a(com.google.android.gms.common.api.a.c<A> apiKey,
        c googleApiClient) {
      super( y.a(googleApiClient, "GoogleApiClient must not be null").a());
      this.cancelToken = new AtomicReference<o.d>();
      this.apiKey = y.a(apiKey);
    }

    protected abstract void a(A client) throws RemoteException;

    @Override
    public final void a(o.d cancelToken) {
      this.cancelToken.set(cancelToken);
    }

    @Override
    protected final void b() {
      // getAndSet(null) makes the token's a(this) run at most once, even when b() is called
      // repeatedly or concurrently.
      o.d cancelToken = this.cancelToken.getAndSet(null);
      if (cancelToken != null) {
        cancelToken.a(this);
      }

    }

    private void a(RemoteException e) {
      this.c(new Status(e.getLocalizedMessage()));
    }

    @Override
    public final void b(A client) throws DeadObjectException {
      try {
        this.a(client);
      } catch (DeadObjectException deadException) {
        this.a(deadException);
        // A dead binder is reported as a failed result and also rethrown, so the caller can treat
        // the connection as lost; other remote errors only fail the call.
        throw deadException;
      } catch (RemoteException remoteException) {
        this.a(remoteException);
      }

    }

    @Override
    public final com.google.android.gms.common.api.a.c<A> c() {
      return this.apiKey;
    }

    @Override
    public final void a(Object result) {
      super.a((R) result);
    }

    @Override
    public final void c(Status status) {
      boolean success = status.d();
      // Precondition: status must not be a success; a(status) turns it into a result of type R.
      y.b(!success, "Failed result must not be success");
      super.a(this.a(status));
    }

  }

}
