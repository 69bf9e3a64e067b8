/*
 * Shows the caller's name on the watch while an incoming call rings, and reacts to data changes
 * from the phone. onCreate fills in the name from the intent extras, connects the client and
 * registers the activity as a data listener. onDataChanged routes stop-ringing and
 * conversation-activity items to their handlers by URI path. The conversation-activity handler is
 * built with this activity as its UiUpdater, and updateUi rereads the name from the data item
 * named by the intent's data URI.
 */
package com.solvanor.android.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.solvanor.android.app.eventhandler.StopRingingEventHandler;
import com.solvanor.android.app.eventhandler.UpdateConversationActivityEventHandler;
import com.solvanor.android.app.wear.ProtocolCommonCommands;

import java.util.List;

/**
 * Shows the incoming caller on the watch until the phone stops ringing; a conversation activity update
 * reloads the caller from the ringing item.
 */
public class RingActivity extends Activity implements DataApi.DataListener, UpdateConversationActivityEventHandler.UiUpdater {

	/**
	 * Both handlers are created with the activity and last as long as it does.
	 */
	private final StopRingingEventHandler stopRingingEventHandler = new StopRingingEventHandler();
	private final UpdateConversationActivityEventHandler updateConversationActivityEventHandler = new UpdateConversationActivityEventHandler(this);
	private GoogleApiClient googleApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wear_ring_activity);
		// Missing extras are replaced by an empty bundle, so getDisplayName always receives a
		// bundle.
		Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		((TextView) findViewById(R.id.wear_ring_display_name)).setText(ProtocolCommonCommands.getDisplayName(extras));
		googleApiClient = new GoogleApiClient(this);
		googleApiClient.connect();
		// The listener is added after connect and removed in onDestroy before disconnect, in the
		// reverse order.
		Wearable.DataApi.addListener(googleApiClient, this);
	}

	@Override
	protected void onDestroy() {
		Wearable.DataApi.removeListener(googleApiClient, this);
		googleApiClient.disconnect();
		super.onDestroy();
	}

	@Override
	public void onDataChanged(List<DataEvent> events) {
		// A batch may hold several events; each is matched by its path alone, and events on other
		// paths are ignored.
		for (DataEvent event : events) {
			if (ProtocolCommonCommands.PATH_STOP_RINGING.equals(event.getDataItem().getUri().getPath())) {
				stopRingingEventHandler.handle(this, googleApiClient, event.getDataItem());
			} else if (ProtocolCommonCommands.PATH_CONVERSATION_ACTIVITY.equals(event.getDataItem().getUri().getPath())) {
				updateConversationActivityEventHandler.handle(this, googleApiClient, event.getDataItem());
			}
		}
	}

	@Override
	public void updateUi() {
		// When the intent has no data URI or no item is found for it, the name already shown stays
		// as it is.
		DataItem item = getIntent().getData() == null ? null : Wearable.DataApi.getDataItem(googleApiClient, getIntent().getData());
		if (item != null) {
			((TextView) findViewById(R.id.wear_ring_display_name)).setText(ProtocolCommonCommands.getDisplayName(DataMapItem.fromDataItem(item).getDataMap()));
		}
	}
}
