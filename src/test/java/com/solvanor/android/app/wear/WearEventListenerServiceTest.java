/*
 * Tests the wearable listener service against the Wearable message and data APIs as Robolectric
 * provides them. setUp creates the service and connects a node named phone, whose listener records
 * the path of every message it receives. It also connects a client through which tests put data
 * items and send messages. Data items keyed by path and conversation id drive the service. Its
 * effects are checked as a started RingActivity, the activity's text and finishing, control
 * messages reaching the phone node, and posted notifications. tearDown disconnects the node and
 * destroys the service.
 */
package com.solvanor.android.app.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.solvanor.android.app.R;
import com.solvanor.android.app.RingActivity;
import com.solvanor.android.app.WearModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WearEventListenerServiceTest {

	/**
	 * Paths of messages delivered to the phone node, in arrival order.
	 */
	private final List<String> phoneMessages = new ArrayList<String>();
	private ServiceController<WearEventListenerService> service;
	private GoogleApiClient phone;
	private Application app;

	@Before
	public void setUp() {
		app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
		service = Robolectric.buildService(WearEventListenerService.class).create();
		// The phone node is registered with the host remote-control capability; its listener only
		// records each message path.
		Wearable.MessageApi.connectNode(new Node("phone", Collections.singleton(HostDeviceCapabilities.HOST_REMOTE_CONTROL_CAPABILITY),
				new MessageApi.MessageListener() {
					@Override
					public void onMessageReceived(MessageEvent event) {
						phoneMessages.add(event.getPath());
					}
				}));
		phone = new GoogleApiClient(app);
		phone.connect();
	}

	@After
	public void tearDown() {
		Wearable.MessageApi.disconnectNode("phone");
		service.destroy();
	}

	private PutDataMapRequest item(String path, int conversationId) {
		// Every item built here carries the conversation id under the shared key. The ringing
		// tests reuse id 5 so later items address the same call.
		PutDataMapRequest request = PutDataMapRequest.create(path);
		request.getDataMap().putInt(ProtocolCommonCommands.KEY_CONVERSATION_ID, conversationId);
		return request;
	}

	@Test
	public void startRingingOpensRingActivityAndStopRingingFinishesIt() {
		PutDataMapRequest start = item(ProtocolCommonCommands.PATH_START_RINGING, 5);
		start.getDataMap().putString(ProtocolCommonCommands.KEY_DISPLAY_NAME, "Alice");
		Wearable.DataApi.putDataItem(phone, start);

		// The start-ringing item must launch the ring screen from the service itself, so the
		// intent is taken from the application.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(RingActivity.class.getName(), started.getComponent().getClassName());
		// The launched intent is fed into a real activity so the display name it carries can be
		// checked on screen.
		RingActivity activity = Robolectric.buildActivity(RingActivity.class, started).setup().get();
		assertEquals("Alice", ((TextView) activity.findViewById(R.id.wear_ring_display_name)).getText().toString());

		Wearable.DataApi.putDataItem(phone, item(ProtocolCommonCommands.PATH_STOP_RINGING, 5));
		// A stop item for the same conversation id must finish the ring screen immediately, with
		// no looper idling.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void conversationActivityItemReloadsTheRingScreenFromItsItem() {
		PutDataMapRequest start = item(ProtocolCommonCommands.PATH_START_RINGING, 5);
		start.getDataMap().putString(ProtocolCommonCommands.KEY_DISPLAY_NAME, "+1 555 0100");
		Wearable.DataApi.putDataItem(phone, start);
		RingActivity activity = Robolectric.buildActivity(RingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		TextView name = (TextView) activity.findViewById(R.id.wear_ring_display_name);

		// Changing the request and putting it again must not update the open ring screen by
		// itself. Only the conversation-activity item for id 5 makes it reload from its data item
		// and show the new name.
		start.getDataMap().putString(ProtocolCommonCommands.KEY_DISPLAY_NAME, "Alice");
		Wearable.DataApi.putDataItem(phone, start);
		assertEquals("+1 555 0100", name.getText().toString());

		Wearable.DataApi.putDataItem(phone, item(ProtocolCommonCommands.PATH_CONVERSATION_ACTIVITY, 5));
		assertEquals("Alice", name.getText().toString());
	}

	@Test
	public void muteItemAndHangUpMessageReachThePhone() {
		Wearable.DataApi.putDataItem(phone, item(ProtocolCommonCommands.PATH_MUTE, 42));
		// The hang-up message is sent to the local node with the conversation id appended to its
		// path; the service must forward it to the phone.
		Wearable.MessageApi.sendMessage(phone, MessageApi.LOCAL_NODE_ID, ProtocolCommonCommands.PATH_HANG_UP + "/7", null);

		// Each forwarded path is a WearModule control prefix followed by the conversation id, in
		// the order sent: mute for 42, then hang up for 7.
		assertEquals(java.util.Arrays.asList(WearModule.CONTROL_MUTE + 42, WearModule.CONTROL_HANG_UP + 7), phoneMessages);
	}

	@Test
	public void liveItemPostsTheCallNotificationAndNotLiveDismissesIt() throws InterruptedException {
		PutDataMapRequest live = item(ProtocolCommonCommands.PATH_LIVE_CONVERSATION, 3);
		live.getDataMap().putBoolean(ProtocolCommonCommands.KEY_LIVE, true);
		live.getDataMap().putString(ProtocolCommonCommands.KEY_DISPLAY_NAME, "Bob");
		Wearable.DataApi.putDataItem(phone, live);

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polls up to 100 times, sleeping 20 ms and idling the main looper each round, because the
		// notification may be posted from another thread. It stops as soon as any notification
		// exists.
		for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The expected notification id is the conversation id OR-ed into a fixed constant.
		assertNotNull(shadowOf(manager).getNotification(0xa0000000 | 3));

		// An item for the same conversation without the live flag must remove the notification;
		// this is checked at once, without polling.
		Wearable.DataApi.putDataItem(phone, item(ProtocolCommonCommands.PATH_LIVE_CONVERSATION, 3));
		assertNull(shadowOf(manager).getNotification(0xa0000000 | 3));
	}
}
