/*
 * Hangs up a call when a wear message path arrives. The conversation id comes from the last
 * segment of the path, and the outcome is logged under the "EventHandler" tag as "Hang Up Call".
 */
package com.solvanor.android.app.eventhandler;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.solvanor.android.app.WearModule;
import com.solvanor.android.app.wear.EventHandler;
import com.solvanor.android.app.wear.command.LogMessageCompletionCallback;

public class HangUpCallEventHandler extends EventHandler.EventHandlerAdapter {
	private final WearModule wearModule;

	public HangUpCallEventHandler(WearModule wearModule) {
		this.wearModule = wearModule;
	}

	@Override
	public void handle(@NonNull Context context, @NonNull GoogleApiClient googleApiClient, @NonNull String path) {
		Uri requestedUri = Uri.parse(path);
		// The last segment must be a decimal integer, e.g. "/hangup/42" yields 42. A non-numeric
		// segment, or a path with no segments (null), makes parseInt throw NumberFormatException.
		int conversationId = Integer.parseInt(requestedUri.getLastPathSegment());
		wearModule.hangUpCall(conversationId, LogMessageCompletionCallback.getMessageLoggerCallback("EventHandler", "Hang Up Call"));
	}
}
