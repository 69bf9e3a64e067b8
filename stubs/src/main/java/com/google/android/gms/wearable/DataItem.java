/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
  Uri getUri();
}
