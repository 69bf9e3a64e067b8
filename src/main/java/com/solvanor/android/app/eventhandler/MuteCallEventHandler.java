/*
 * Mutes the call for a conversation when a data item event arrives. It reads the conversation id
 * from the item's data map and hands it to the WearModule, with a callback that logs the result as
 * "Mute Call".
 */
package com.solvanor.android.app.eventhandler;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.solvanor.android.app.WearModule;
import com.solvanor.android.app.wear.EventHandler;
import com.solvanor.android.app.wear.ProtocolCommonCommands;
import com.solvanor.android.app.wear.command.LogMessageCompletionCallback;

public class MuteCallEventHandler extends EventHandler.EventHandlerAdapter {
	/**
	 * Supplied by the caller; this handler keeps no call state of its own and only forwards the
	 * request.
	 */
	private final WearModule wearModule;

	public MuteCallEventHandler(WearModule wearModule){
		this.wearModule = wearModule;
	}

	@Override
	public void handle(@NonNull Context context, @NonNull GoogleApiClient googleApiClient, @NonNull DataItem dataItem) {
		// fromDataItem expects the item's payload to be in DataMap form, as produced by a
		// DataMap-based sender.
		DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
		DataMap dataMap = dataMapItem.getDataMap();

		wearModule.muteCall(ProtocolCommonCommands.getConversationId(dataMap), LogMessageCompletionCallback.getMessageLoggerCallback("EventHandler", "Mute Call"));
	}
}
