/*
 * Declares the client contract, its callback interfaces and a builder that assembles a client. The
 * builder a gathers listeners, APIs with their scopes, and settings. Its b() then builds an o
 * instance by one of three paths: tied to a fragment when fragmentClientId is non-negative,
 * registered with a v manager under managerClientId when that is non-negative, or standalone
 * otherwise. Every o it constructs receives the i settings object from a(), which bundles the
 * account, scopes, per-API map, view and names.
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
    private final Context context;
    private final Set<Scope> scopes = new HashSet<Scope>();
    private int c_3;
    private Looper looper;
    FragmentActivity j;
    private c_2 connectionFailedListener;
    /**
     * Holds per-API entries added by b(api), while a(api) merges scopes into the shared set scopes
     * instead, so the two adders feed different parts of the settings.
     */
    private final Map<com.google.android.gms.common.api.a<?>, com.google.android.gms.common.internal.i.a> impliedScopesByApi = new if_();
    private final Map<com.google.android.gms.common.api.a<?>, Object> apis = new if_();
    /**
     * Both ids default to -1, which b() reads as unset; fragmentClientId wins over managerClientId
     * when both are non-negative.
     */
    private int fragmentClientId = -1;
    private int managerClientId = -1;
    private com.google.android.gms.common.b o = com.google.android.gms.common.b.a();
    private com.google.android.gms.common.api.a.a_2<? extends com.google.android.gms.signin.d, com.google.android.gms.signin.e> p = com.google.android.gms.signin.b.c;
    private final ArrayList<b> connectionCallbacks = new ArrayList<b>();
    private final ArrayList<c_2> connectionFailedListeners = new ArrayList<c_2>();
    private View view;
    private String packageName;
    private Account account;
    private com.google.android.gms.signin.e.a s = new com.google.android.gms.signin.e.a();
    private String contextClassName;

    public final a a(b listener) {
      this.connectionCallbacks.add(listener);
      return this;
    }

    public final a a(c_2 listener) {
      this.connectionFailedListeners.add(listener);
      return this;
    }

    public a(Context context) {
      this.context = context;
      // The package name and context class name are captured here for the settings built by a().
      this.packageName = context.getPackageName();
      this.contextClassName = context.getClass().getName();
      this.looper = context.getMainLooper();
    }

    public final a b(com.google.android.gms.common.api.a<? extends Object> api) {
      this.apis.put(api, null);
      // The API's scopes are copied into a fresh set and stored per API in impliedScopesByApi, not
      // added to scopes.
      HashSet<Scope> impliedScopes = new HashSet<Scope>(api.a().a());
      this.impliedScopesByApi.put(api, new com.google.android.gms.common.internal.i.a(impliedScopes));
      return this;
    }

    public final com.google.android.gms.common.internal.i a() {
      return new com.google.android.gms.common.internal.i(this.account, this.scopes, this.impliedScopesByApi, this.c_3, this.view, this.packageName, this.contextClassName, this.s.a());
    }

    public final c b() {
      boolean hasApis = !this.apis.isEmpty();
      // Precondition: fails unless a(api) or b(api) was called at least once.
      y.b(hasApis, "must call addApi() to add at least one API");
      final o client;
      c result;
      if(this.fragmentClientId >= 0) {
        // Uses the application context, unlike the standalone path, and passes fragmentClientId
        // with -1 for managerClientId.
        client = new o(this.context.getApplicationContext(), this.looper, this.a(), this.o, this.p, this.apis, this.connectionCallbacks, this.connectionFailedListeners, this.fragmentClientId, -1);
        final u fragment = u.a(this.j);
        if(fragment == null) {
          // No fragment yet: attach on the main looper once the activity can take one.
          Handler handler = new Handler(this.context.getMainLooper());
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
        if(this.managerClientId < 0) {
          // Standalone path: both ids are -1 and the original context is kept.
          client = new o(this.context, this.looper, this.a(), this.o, this.p, this.apis, this.connectionCallbacks, this.connectionFailedListeners, -1, -1);
          result = client;
          return result;
        }

        v manager = v.a(this.j);
        int id = this.managerClientId;
        c existing;
        // A client registered under managerClientId is reused only when the manager has an
        // activity and a record for that id, whose field j holds the client.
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
          result = new o(this.context.getApplicationContext(), this.looper, this.a(), this.o, this.p, this.apis, this.connectionCallbacks, this.connectionFailedListeners, -1, this.managerClientId);
        } else {
          result = existing;
        }

        // Whether new or reused, the client is registered under managerClientId with
        // connectionFailedListener.
        manager.a(this.managerClientId, result, this.connectionFailedListener);
      }

      return result;
    }

    final void a(u fragment, c client) {
      fragment.a(this.fragmentClientId, client, this.connectionFailedListener);
    }

    public final a a(com.google.android.gms.common.api.a<? extends Object> api) {
      this.apis.put(api, null);
      this.scopes.addAll(api.a().a());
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
