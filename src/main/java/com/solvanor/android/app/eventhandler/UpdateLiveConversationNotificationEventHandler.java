/*
 * Keeps the ongoing-call notification in step with a conversation data item. While the item's data
 * map marks the call as live, the notification is posted once. When it no longer does, the
 * notification and its marker are removed by conversation id and item uri.
 */
package com.solvanor.android.app.eventhandler;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.solvanor.android.app.wear.EventHandler;
import com.solvanor.android.app.wear.ProtocolCommonCommands;

public class UpdateLiveConversationNotificationEventHandler extends EventHandler.EventHandlerAdapter {

	@Override
	public void handle(@NonNull Context context, @NonNull GoogleApiClient googleApiClient,
			@NonNull DataItem dataItem) {

		DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
		DataMap dataMap = dataMapItem.getDataMap();
		Uri dataItemUri = dataItem.getUri();
		if (ProtocolCommonCommands.isLive(dataMap)) {
			// The displayed check stops repeated live updates from rebuilding and re-posting the
			// notification. Re-posting would reset its start time. An update that arrives while
			// the avatar is still loading is also skipped.
			if (!NotificationUtils.isCallNotificationDisplayed(context, dataItemUri)) {
				NotificationUtils.displayCallNotification(context, googleApiClient, dataItemUri, dataMap);
			}
		} else {
			int conversationId = ProtocolCommonCommands.getConversationId(dataMap);
			// The uri must be the same one used when displaying; otherwise the marker intent is
			// not found and stays in place.
			NotificationUtils.dismissOngoingCallNotification(context, conversationId, dataItemUri);
		}
	}

}
