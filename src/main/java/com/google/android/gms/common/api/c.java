/*
 * Declares the client contract, its callback interfaces and a builder that assembles a client. The
 * builder a gathers listeners, APIs with their scopes, and settings. Its b() then builds an o
 * instance by one of three paths: tied to a fragment when k is non-negative, registered with a v
 * manager under id l when l is non-negative, or standalone otherwise. Every o it constructs
 * receives the i settings object from a(), which bundles the account, scopes, per-API map, view
 * and names.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.y;
import com.google.android.gms.internal.if_;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public interface c {

  public interface b {
    void onConnected(Bundle bundle);
    void onConnectionSuspended(int i);
  }

  public interface c_2 {
    void onConnectionFailed(ConnectionResult result);
  }

  public static final class a {
    private final Context h;
    private final Set<Scope> b_3 = new HashSet<Scope>();
    private int c_3;
    private Looper n;
    FragmentActivity j;
    private c_2 m;
    /**
     * Holds per-API entries added by b(api), while a(api) merges scopes into the shared set b_3
     * instead, so the two adders feed different parts of the settings.
     */
    private final Map<com.google.android.gms.common.api.a<?>, com.google.android.gms.common.internal.i.a> g = new if_();
    private final Map<com.google.android.gms.common.api.a<?>, Object> i = new if_();
    /**
     * k and l default to -1, which b() reads as unset; k wins over l when both are non-negative.
     */
    private int k = -1;
    private int l = -1;
    private com.google.android.gms.common.b o = com.google.android.gms.common.b.a();
    private com.google.android.gms.common.api.a.a_2<? extends com.google.android.gms.signin.d, com.google.android.gms.signin.e> p = com.google.android.gms.signin.b.c;
    private final ArrayList<b> q = new ArrayList<b>();
    private final ArrayList<c_2> r = new ArrayList<c_2>();
    private View d;
    private String e;
    private Account a_4;
    private com.google.android.gms.signin.e.a s = new com.google.android.gms.signin.e.a();
    private String f;

    public final a a(b listener) {
      this.q.add(listener);
      return this;
    }

    public final a a(c_2 listener) {
      this.r.add(listener);
      return this;
    }

    public a(Context context) {
      this.h = context;
      // The package name and context class name are captured here for the settings built by a().
      this.e = context.getPackageName();
      this.f = context.getClass().getName();
      this.n = context.getMainLooper();
    }

    public final a b(com.google.android.gms.common.api.a<? extends Object> api) {
      this.i.put(api, null);
      // The API's scopes are copied into a fresh set and stored per API in g, not added to b_3.
      HashSet<Scope> impliedScopes = new HashSet<Scope>(api.a().a());
      this.g.put(api, new com.google.android.gms.common.internal.i.a(impliedScopes));
      return this;
    }

    public final com.google.android.gms.common.internal.i a() {
      return new com.google.android.gms.common.internal.i(this.a_4, this.b_3, this.g, this.c_3, this.d, this.e, this.f, this.s.a());
    }

    public final c b() {
      boolean hasApis = !this.i.isEmpty();
      // Precondition: fails unless a(api) or b(api) was called at least once.
      y.b(hasApis, "must call addApi() to add at least one API");
      final o client;
      c result;
      if(this.k >= 0) {
        // Uses the application context, unlike the standalone path, and passes k as the fragment
        // id with -1 for l.
        client = new o(this.h.getApplicationContext(), this.n, this.a(), this.o, this.p, this.i, this.q, this.r, this.k, -1);
        final u fragment = u.a(this.j);
        if(fragment == null) {
          // No fragment yet: attach on the main looper once the activity can take one.
          Handler handler = new Handler(this.h.getMainLooper());
          handler.post(new Runnable() {
            @Override
            public final void run() {
              // Attaches only while the activity is not finishing and the fragment manager's g()
              // is false; otherwise the client stays unattached.
              if(!a.this.j.isFinishing()) {
                if(!a.this.j.getSupportFragmentManager().g()) {
                  a.this.a(u.b(a.this.j), client);
                  return;
                }
              }

            }
          });
          // The client is returned at once, before the posted task has attached it.
          result = client;
        } else {
          this.a(fragment, client);
          result = client;
        }
      } else {
        if(this.l < 0) {
          // Standalone path: both ids are -1 and the original context is kept.
          client = new o(this.h, this.n, this.a(), this.o, this.p, this.i, this.q, this.r, -1, -1);
          result = client;
          return result;
        }

        v manager = v.a(this.j);
        int id = this.l;
        c existing;
        // A client registered under id l is reused only when the manager has an activity and a
        // record for that id, whose field j holds the client.
        if(manager.getActivity() != null) {
          v.a record = manager.b(id);
          if(record != null) {
            existing = record.j;
          } else {
            existing = null;
          }
        } else {
          existing = null;
        }

        if(existing == null) {
          result = new o(this.h.getApplicationContext(), this.n, this.a(), this.o, this.p, this.i, this.q, this.r, -1, this.l);
        } else {
          result = existing;
        }

        // Whether new or reused, the client is registered under l with the failure listener m.
        manager.a(this.l, result, this.m);
      }

      return result;
    }

    final void a(u fragment, c client) {
      fragment.a(this.k, client, this.m);
    }

    public final a a(com.google.android.gms.common.api.a<? extends Object> api) {
      this.i.put(api, (Object)null);
      this.b_3.addAll(api.a().a());
      return this;
    }
  }

  public interface e {
    void a(ConnectionResult result);
    void b(ConnectionResult result);
  }

  interface d {
    c.d.a a();

    boolean b();

    public static final class a {
      private Set<Scope> b;
      private boolean a;

      public final boolean a() {
        return this.a;
      }

      public final Set<Scope> b() {
        return this.b;
      }
    }
  }

  public abstract void b();
  public abstract void d();
  public abstract void e();
  public abstract <A extends com.google.android.gms.common.api.a.b, T extends k.a<? extends g, A>> T b(T call);
  public abstract <A extends com.google.android.gms.common.api.a.b, R extends g, T extends k.a<R, A>> T a(T call);
  public abstract ConnectionResult c();
  public abstract boolean f();
  public abstract boolean g();
  public abstract void a(b callbacks);
  public abstract void a(c_2 listener);
  public abstract void b(b callbacks);
  public abstract void b(c_2 listener);
  public abstract void a(String prefix, PrintWriter writer);
  public abstract Looper a();
}
