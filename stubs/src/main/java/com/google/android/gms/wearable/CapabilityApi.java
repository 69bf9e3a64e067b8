/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class CapabilityApi {
  private final MessageApi messageApi;

  CapabilityApi(MessageApi messageApi) {
    this.messageApi = messageApi;
  }

  public List<Node> getNodesWithCapability(GoogleApiClient client, String capability) {
    List<Node> result = new ArrayList<Node>();
    if (client.isConnected()) {
      for (Node node : messageApi.nodes()) {
        if (node.hasCapability(capability)) {
          result.add(node);
        }
      }
    }
    return result;
  }
}
