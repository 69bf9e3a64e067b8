package com.solvanor.android.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Chronometer;

/**
 * First page of the ongoing-call notification: the call's running time.
 */
public class NotificationChronometerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wear_notification_chronometer);
		((Chronometer) findViewById(R.id.wear_chronometer)).start();
	}
}
