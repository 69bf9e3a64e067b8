/* Stand-in for the Google Play services API (not served by the registries): only the members this app calls, working in-process. */
package com.google.android.gms.wearable;

import java.util.Set;

/** A connected device of the in-process data layer: its id, the capabilities it advertises and its message receiver. */
public class Node {
  private final String id;
  private final Set<String> capabilities;
  private final MessageApi.MessageListener receiver;

  public Node(String id, Set<String> capabilities, MessageApi.MessageListener receiver) {
    this.id = id;
    this.capabilities = capabilities;
    this.receiver = receiver;
  }

  public String getId() {
    return id;
  }

  boolean hasCapability(String capability) {
    return capabilities.contains(capability);
  }

  MessageApi.MessageListener getReceiver() {
    return receiver;
  }
}
