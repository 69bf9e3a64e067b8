package com.solvanor.android.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.Wearable;
import com.solvanor.android.app.eventhandler.StopRingingEventHandler;
import com.solvanor.android.app.wear.ProtocolCommonCommands;

import java.util.List;

/**
 * Shows the incoming caller on the watch until the phone stops ringing.
 */
public class RingActivity extends Activity implements DataApi.DataListener {

	private final StopRingingEventHandler stopRingingEventHandler = new StopRingingEventHandler();
	private GoogleApiClient googleApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wear_ring_activity);
		Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		((TextView) findViewById(R.id.wear_ring_display_name)).setText(ProtocolCommonCommands.getDisplayName(extras));
		googleApiClient = new GoogleApiClient(this);
		googleApiClient.connect();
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
		for (DataEvent event : events) {
			if (ProtocolCommonCommands.PATH_STOP_RINGING.equals(event.getDataItem().getUri().getPath())) {
				stopRingingEventHandler.handle(this, googleApiClient, event.getDataItem());
			}
		}
	}
}
