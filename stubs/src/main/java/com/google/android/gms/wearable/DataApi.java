/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataApi {
  public interface DataListener {
    void onDataChanged(List<DataEvent> events);
  }

  private final Map<Uri, DataMapItem> items = new ConcurrentHashMap<Uri, DataMapItem>();
  private final List<DataListener> listeners = new CopyOnWriteArrayList<DataListener>();

  DataApi() {
  }

  public void addListener(GoogleApiClient client, DataListener listener) {
    listeners.add(listener);
  }

  public void removeListener(GoogleApiClient client, DataListener listener) {
    listeners.remove(listener);
  }

  /** Stores the item and tells every listener of the change. */
  public DataItem putDataItem(GoogleApiClient client, PutDataMapRequest request) {
    DataMapItem item = request.asItem();
    items.put(item.getUri(), item);
    dispatch(new DataEvent(DataEvent.TYPE_CHANGED, item));
    return item;
  }

  public DataItem getDataItem(GoogleApiClient client, Uri uri) {
    return items.get(uri);
  }

  /** The items at the uri's path, from the node the uri names or, without one, from any node. */
  public List<DataItem> getDataItems(GoogleApiClient client, Uri uri) {
    List<DataItem> result = new ArrayList<DataItem>();
    for (DataMapItem item : items.values()) {
      if (item.getUri().getPath().equals(uri.getPath())
          && (uri.getAuthority() == null || uri.getAuthority().equals(item.getUri().getAuthority()))) {
        result.add(item);
      }
    }
    return result;
  }

  public void deleteDataItems(GoogleApiClient client, Uri uri) {
    DataMapItem item = items.remove(uri);
    if (item != null) {
      dispatch(new DataEvent(DataEvent.TYPE_DELETED, item));
    }
  }

  private void dispatch(DataEvent event) {
    for (DataListener listener : listeners) {
      listener.onDataChanged(Collections.singletonList(event));
    }
  }
}
