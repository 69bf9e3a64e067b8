package com.solvanor.android.app.wear;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;

/**
 * Handles one path of the wearable protocol, sent either as a message (the path) or as a data item.
 */
public interface EventHandler {

	void handle(@NonNull Context context, @NonNull GoogleApiClient googleApiClient, @NonNull String path);

	void handle(@NonNull Context context, @NonNull GoogleApiClient googleApiClient, @NonNull DataItem dataItem);

	class EventHandlerAdapter implements EventHandler {
		@Override
		public void handle(@NonNull Context context, @NonNull GoogleApiClient googleApiClient, @NonNull String path) {
		}

		@Override
		public void handle(@NonNull Context context, @NonNull GoogleApiClient googleApiClient, @NonNull DataItem dataItem) {
		}
	}
}
