/*
 * Broadcasts a message path with no payload to the nodes that advertise a capability, and reports
 * each node's delivery to a NodeResultCallback.
 */
package com.solvanor.android.app.wear.util;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.solvanor.android.app.wear.command.NodeResultCallback;

public final class WearMessageApiUtils {

	private WearMessageApiUtils() {
	}

	/** Sends the message to every node that advertises the capability. */
	public static void sendToAllNodes(GoogleApiClient googleApiClient, String capability, String messagePath, NodeResultCallback callback) {
		// With no matching node the loop runs zero times and the callback is never called.
		for (Node node : Wearable.CapabilityApi.getNodesWithCapability(googleApiClient, capability)) {
			// The payload is null, so the path alone carries the command.
			boolean sent = Wearable.MessageApi.sendMessage(googleApiClient, node.getId(), messagePath, null);
			callback.onNodeResult(node.getId(), sent);
		}
	}
}
