/*
 * Sends hang-up, mute or unmute commands for a call from a watch notification page. onCreate
 * connects a Google API client and wraps it in a WearModule. Each button tap reads the data item
 * named by the intent's data URI, takes the conversation id from it, and passes that id to the
 * WearModule method for the tapped button, which logs the outcome under the CallControls tag.
 */
package com.solvanor.android.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.solvanor.android.app.wear.ProtocolCommonCommands;
import com.solvanor.android.app.wear.command.LogMessageCompletionCallback;

/**
 * Second page of the ongoing-call notification: hang up, mute and unmute for the call of the item in the intent data.
 */
public class NotificationCallControlsActivity extends Activity implements View.OnClickListener {

	/**
	 * Connected in onCreate and disconnected in onDestroy; the WearModule and every lookup in
	 * onClick share this one client.
	 */
	private GoogleApiClient googleApiClient;
	private WearModule wearModule;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wear_notification_call_controls);
		googleApiClient = new GoogleApiClient(this);
		googleApiClient.connect();
		wearModule = new WearModule(googleApiClient);
		findViewById(R.id.wear_hang_up).setOnClickListener(this);
		findViewById(R.id.wear_mute).setOnClickListener(this);
		findViewById(R.id.wear_unmute).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		googleApiClient.disconnect();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// Without a data URI, or when no item is found for it, the tap does nothing because there
		// is no conversation to address.
		DataItem item = getIntent().getData() == null ? null : Wearable.DataApi.getDataItem(googleApiClient, getIntent().getData());
		if (item == null) {
			return;
		}
		// The conversation id is read on every tap, so it follows the item's current contents
		// rather than a value cached at creation.
		int conversationId = ProtocolCommonCommands.getConversationId(DataMapItem.fromDataItem(item).getDataMap());
		if (view.getId() == R.id.wear_hang_up) {
			wearModule.hangUpCall(conversationId, LogMessageCompletionCallback.getMessageLoggerCallback("CallControls", "Hang Up Call"));
		} else if (view.getId() == R.id.wear_mute) {
			wearModule.muteCall(conversationId, LogMessageCompletionCallback.getMessageLoggerCallback("CallControls", "Mute Call"));
		} else {
			wearModule.unmuteCall(conversationId, LogMessageCompletionCallback.getMessageLoggerCallback("CallControls", "Unmute Call"));
		}
	}
}
