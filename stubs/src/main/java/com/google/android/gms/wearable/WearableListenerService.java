/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

/** While created, receives the local node's messages and every data change of the layer. */
public abstract class WearableListenerService extends Service implements MessageApi.MessageListener, DataApi.DataListener {
  private GoogleApiClient client;

  @Override
  public void onCreate() {
    super.onCreate();
    client = new GoogleApiClient(this);
    client.connect();
    Wearable.MessageApi.connectNode(new Node(MessageApi.LOCAL_NODE_ID, java.util.Collections.<String>emptySet(), this));
    Wearable.DataApi.addListener(client, this);
  }

  @Override
  public void onDestroy() {
    Wearable.DataApi.removeListener(client, this);
    Wearable.MessageApi.disconnectNode(MessageApi.LOCAL_NODE_ID);
    client.disconnect();
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onMessageReceived(MessageEvent event) {
  }

  @Override
  public void onDataChanged(List<DataEvent> events) {
  }
}
