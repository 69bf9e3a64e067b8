/*
 * Turns every data item event into a UI refresh: the item's contents are ignored and the supplied
 * updater's updateUi is called, so the receiver decides what to reload.
 */
package com.solvanor.android.app.eventhandler;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.solvanor.android.app.wear.EventHandler;

public class UpdateConversationActivityEventHandler extends EventHandler.EventHandlerAdapter {
	private final UiUpdater updater;

	public UpdateConversationActivityEventHandler(UiUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void handle(@NonNull Context context,
			@NonNull GoogleApiClient googleApiClient, @NonNull DataItem dataItem) {
		updater.updateUi();
	}

	/**
	 * Implemented by whoever owns the view; updateUi is called once for each event handled.
	 */
	public interface UiUpdater {
		void updateUi();
	}
}
