/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageApi {
  public interface MessageListener {
    void onMessageReceived(MessageEvent event);
  }

  /** Sent messages go out from this node id. */
  public static final String LOCAL_NODE_ID = "local";

  private final Map<String, Node> nodes = new ConcurrentHashMap<String, Node>();

  MessageApi() {
  }

  /** Connects a node to the layer (the stand-in's way for a peer device to join). */
  public void connectNode(Node node) {
    nodes.put(node.getId(), node);
  }

  public void disconnectNode(String nodeId) {
    nodes.remove(nodeId);
  }

  /** Delivers the message to the node's receiver; false when the client is not connected or the node is unknown. */
  public boolean sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
    Node node = nodes.get(nodeId);
    if (!client.isConnected() || node == null) {
      return false;
    }
    node.getReceiver().onMessageReceived(new MessageEvent(LOCAL_NODE_ID, path, data));
    return true;
  }

  Iterable<Node> nodes() {
    return nodes.values();
  }
}
