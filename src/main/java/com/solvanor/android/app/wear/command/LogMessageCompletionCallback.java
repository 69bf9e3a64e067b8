/*
 * Implements the per-node result callback by writing one log line per node under the given tag.
 * Delivered nodes log at debug and failed ones at warning, each prefixed with the action name.
 */
package com.solvanor.android.app.wear.command;

import android.util.Log;

/**
 * Logs the outcome of a command for each node.
 */
public final class LogMessageCompletionCallback implements NodeResultCallback {
	private final String logTag;
	private final String actionName;

	private LogMessageCompletionCallback(String logTag, String actionName) {
		this.logTag = logTag;
		this.actionName = actionName;
	}

	/**
	 * Factory that stands in for the private constructor; each call returns a new instance.
	 */
	public static NodeResultCallback getMessageLoggerCallback(String logTag, String actionName) {
		return new LogMessageCompletionCallback(logTag, actionName);
	}

	@Override
	public void onNodeResult(String nodeId, boolean success) {
		if (success) {
			Log.d(logTag, actionName + " sent to " + nodeId);
		} else {
			Log.w(logTag, actionName + " failed for " + nodeId);
		}
	}
}
