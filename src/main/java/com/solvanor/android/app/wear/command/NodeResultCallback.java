package com.solvanor.android.app.wear.command;

/**
 * Told, for each node a command went to, whether it was delivered.
 */
public interface NodeResultCallback {
	void onNodeResult(String nodeId, boolean success);
}
