/*
 * Ends the ringing screen on a data item event by finishing the context. This has an effect only
 * when the handler is called with an activity as its context; any other context is left untouched.
 */
package com.solvanor.android.app.eventhandler;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.solvanor.android.app.wear.EventHandler;

public class StopRingingEventHandler extends EventHandler.EventHandlerAdapter {

	@Override
	public void handle(@NonNull Context context,
			@NonNull GoogleApiClient googleApiClient, @NonNull DataItem dataItem) {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
