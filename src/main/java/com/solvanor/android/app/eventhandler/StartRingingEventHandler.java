/*
 * Starts the ringing screen for an incoming call when a data item event arrives. The conversation
 * id and display name are read from the item's data map. They are copied into a Bundle through the
 * matching ProtocolCommonCommands put helpers, so the receiving side can use the same keys. The
 * item's uri is set as the intent data.
 */
package com.solvanor.android.app.eventhandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.solvanor.android.app.RingActivity;
import com.solvanor.android.app.wear.EventHandler;
import com.solvanor.android.app.wear.ProtocolCommonCommands;

public class StartRingingEventHandler extends EventHandler.EventHandlerAdapter {

	@Override
	public void handle(@NonNull Context context, @NonNull GoogleApiClient googleApiClient, @NonNull DataItem dataItem) {
		DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
		DataMap dataMap = dataMapItem.getDataMap();
		startRingingActivity(context, dataItem.getUri(), ProtocolCommonCommands.getConversationId(dataMap), ProtocolCommonCommands.getDisplayName(dataMap));
	}

	private void startRingingActivity(Context context, Uri dataItemUri, int conversationId, String displayName) {
		Intent intent = new Intent(context, RingActivity.class);
		// Hands the data item uri to RingActivity and makes intents for different items distinct.
		intent.setData(dataItemUri);
		// NEW_TASK is required because the context may be a service rather than an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle data = new Bundle();
		ProtocolCommonCommands.putConversationId(data, conversationId);
		ProtocolCommonCommands.putDisplayName(data, displayName);
		intent.putExtras(data);
		context.startActivity(intent);
	}
}
