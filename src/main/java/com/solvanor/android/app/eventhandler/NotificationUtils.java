/*
 * Builds, detects and removes the ongoing-call notification on the wear device.
 * displayCallNotification creates a two-page wearable notification whose pages host the
 * chronometer and call-control activities, then posts it once the avatar bitmap has loaded
 * asynchronously. The notification id is LIVE_CALL_NOTIFICATION_ID OR'd with the conversation id.
 * The chronometer PendingIntent, keyed by the data item uri, acts as the "displayed" marker.
 * dismissOngoingCallNotification removes both, so it must get the same uri and conversation id
 * used to display.
 */
package com.solvanor.android.app.eventhandler;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataMap;
import com.solvanor.android.app.NotificationCallControlsActivity;
import com.solvanor.android.app.NotificationChronometerActivity;
import com.solvanor.android.app.R;
import com.solvanor.android.app.wear.ProtocolCommonCommands;
import com.solvanor.android.app.wear.util.WearDataLayerUtil;

public class NotificationUtils {
	/**
	 * Base bits of the notification id, with the conversation id OR'd in. For example,
	 * conversation 5 gives 0xa0000005, so separate conversations get separate notifications.
	 */
	private static final int LIVE_CALL_NOTIFICATION_ID = 0xa0000000;

	public static void displayCallNotification(final Context context, GoogleApiClient googleApiClient, final Uri uri, DataMap data) {
		final int conversationId = ProtocolCommonCommands.getConversationId(data);
		final String displayName = ProtocolCommonCommands.getDisplayName(data);
		Intent intent = new Intent(context, NotificationChronometerActivity.class);
		// Intent equality for PendingIntents includes the data uri. Setting the item's uri
		// therefore gives each data item its own PendingIntent, even though every request code
		// here is 0.
		intent.setData(uri);
		PendingIntent displayPendingIntent = PendingIntent.getActivity(context, 0, intent, 
				PendingIntent.FLAG_UPDATE_CURRENT);

		Intent secondPageIntent = new Intent(context, NotificationCallControlsActivity.class);
		secondPageIntent.setData(uri);
		// Request code 0 matches the one above, but the target activity differs, so the two
		// PendingIntents stay distinct.
		PendingIntent secondPageDisplayPendingIntent = PendingIntent.getActivity(context, 0, secondPageIntent, 
				PendingIntent.FLAG_UPDATE_CURRENT);

		final Notification secondPageNotification = new NotificationCompat.Builder(context)
				.extend(new NotificationCompat.WearableExtender()
						.setCustomSizePreset(NotificationCompat.WearableExtender.SIZE_FULL_SCREEN)
						.setDisplayIntent(secondPageDisplayPendingIntent))
				.build();

		final NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender()
				.setDisplayIntent(displayPendingIntent)
				.setCustomSizePreset(NotificationCompat.WearableExtender.SIZE_SMALL)
				.addPage(secondPageNotification);

		WearDataLayerUtil.loadBitmapFromAsset(
				googleApiClient,
				ProtocolCommonCommands.getAvatarAsset(data),
				new ResultCallback<WearDataLayerUtil.LoadBitmapFromAssetResult>() {
					@Override
					public void onResult(WearDataLayerUtil.LoadBitmapFromAssetResult loadBitmapFromAssetResult) {
						Bitmap img = null;
						// A failed asset load leaves img null, so the notification is still
						// posted, just without a large icon.
						if (loadBitmapFromAssetResult.getStatus().isSuccess())
							img = loadBitmapFromAssetResult.getBitmap();

						// Ongoing means the user cannot swipe it away; it is removed through
						// cancel in dismissOngoingCallNotification.
						NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
								.setSmallIcon(R.drawable.skype_blue)
								.setLargeIcon(img)
								.setContentTitle(displayName)
								.setOngoing(true)
								.setUsesChronometer(true)
								.setPriority(Notification.PRIORITY_MAX)
								.extend(wearableExtender);
						NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
						notificationManager.notify(LIVE_CALL_NOTIFICATION_ID | conversationId, notificationBuilder.build());
					}
				}
				);
	}

	public static void dismissOngoingCallNotification(Context context, int conversationId, Uri uri) {
		// Cancelling the chronometer PendingIntent clears the marker that
		// isCallNotificationDisplayed checks. A later live update can then display the
		// notification again.
		cancelCurrentPendingIntent(context, uri);
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		notificationManager.cancel(LIVE_CALL_NOTIFICATION_ID | conversationId);
	}

	public static boolean isCallNotificationDisplayed(Context context, Uri uri) {
		Intent intent = new Intent(context, NotificationChronometerActivity.class);
		intent.setData(uri);
		// FLAG_NO_CREATE returns null instead of creating an intent. The marker exists as soon as
		// displayCallNotification runs, before the asynchronous post, so this can report true
		// while the avatar is still loading.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
		return pendingIntent != null;
	}

	private static void cancelCurrentPendingIntent(Context context, Uri uri) {
		Intent intent = new Intent(context, NotificationChronometerActivity.class);
		intent.setData(uri);
		// If no matching intent exists, FLAG_NO_CREATE makes this create nothing. If one does
		// exist, FLAG_CANCEL_CURRENT cancels it, and the returned value is not needed.
		PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_CANCEL_CURRENT);
	}

}
