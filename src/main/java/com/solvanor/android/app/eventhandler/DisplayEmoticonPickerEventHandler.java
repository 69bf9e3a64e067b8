/*
 * Opens the emoticon picker activity in response to a wear event. A bare path event opens it with
 * no extra data. A data item event also reads the conversation id from the item's data map and
 * passes it as the "conversationId" extra.
 */
package com.solvanor.android.app.eventhandler;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.solvanor.android.app.PickEmoticonActivity;
import com.solvanor.android.app.wear.EventHandler;
import com.solvanor.android.app.wear.ProtocolCommonCommands;

public class DisplayEmoticonPickerEventHandler extends EventHandler.EventHandlerAdapter {

	@Override
	public void handle(@NonNull Context context, @NonNull GoogleApiClient googleApiClient, @NonNull String path) {
		Intent intent = new Intent(context, PickEmoticonActivity.class);
		// Android requires NEW_TASK when an activity is started from a context that is not itself
		// an activity, such as a service; without it startActivity throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void handle(@NonNull Context context, @NonNull GoogleApiClient googleApiClient, @NonNull DataItem dataItem) {
		DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
		DataMap dataMap = dataMapItem.getDataMap();

		Intent intent = new Intent(context, PickEmoticonActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The key is a literal string here, so the picker has to read the extra under exactly
		// "conversationId".
		intent.putExtra("conversationId", ProtocolCommonCommands.getConversationId(dataMap));
		context.startActivity(intent);
	}
}
