/*
 * A single Robolectric test drives the watch emoticon picker end to end. It connects a phone node
 * that records message paths and publishes emoticons plus a picker request for conversation 5. It
 * then starts the picker from the intent the app started next and checks the listed emoticons, the
 * centred row's scale and animation, and the message sent on a click.
 */
package com.solvanor.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.solvanor.android.app.wear.HostDeviceCapabilities;
import com.solvanor.android.app.wear.ProtocolCommonCommands;
import com.solvanor.android.app.wear.WearEventListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickEmoticonActivityTest {

	@Test
	public void pickerItemListsThePhonesEmoticonsPlaysTheCentredRowAndSendsThePick() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final List<String> phoneMessages = new ArrayList<String>();
		// The node advertises the host remote-control capability and records each received message
		// path into phoneMessages, which the click assertion reads.
		Wearable.MessageApi.connectNode(new Node("phone", Collections.singleton(HostDeviceCapabilities.HOST_REMOTE_CONTROL_CAPABILITY),
				new MessageApi.MessageListener() {
					@Override
					public void onMessageReceived(MessageEvent event) {
						phoneMessages.add(event.getPath());
					}
				}));
		// Created before the data items are put, so the listener service exists while they are
		// delivered.
		ServiceController<WearEventListenerService> service = Robolectric.buildService(WearEventListenerService.class).create();
		GoogleApiClient phone = new GoogleApiClient(app);
		phone.connect();
		// Publishes the emoticon set that the list is later compared against through
		// StartEmoticonPicker.EMOTICONS.
		StartEmoticonPicker.publishPlaceholderEmoticons(phone);
		PutDataMapRequest picker = PutDataMapRequest.create(ProtocolCommonCommands.PATH_EMOTICON_PICKER);
		// Conversation id 5 reappears in the expected message path: CONTROL_EMOTICON followed by
		// 5/wink.
		picker.getDataMap().putInt(ProtocolCommonCommands.KEY_CONVERSATION_ID, 5);
		Wearable.DataApi.putDataItem(phone, picker);

		// getNextStartedActivity gives the intent the app started after the picker request. setup
		// runs create, start, postCreate, resume and visible.
		ActivityController<PickEmoticonActivity> controller = Robolectric.buildActivity(PickEmoticonActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // layout, then the 250 ms scale animations
		WearableListView list = (WearableListView) controller.get().findViewById(R.id.emoticon_list);
		List<CharSequence> shown = new ArrayList<CharSequence>();
		// Each row shows two emoticons, left then right, so the descriptions collected row by row
		// must equal the whole EMOTICONS array in order.
		for (int i = 0; i < list.getChildCount(); i++) {
			shown.add(list.getChildAt(i).findViewById(R.id.leftIcon).getContentDescription());
			shown.add(list.getChildAt(i).findViewById(R.id.rightIcon).getContentDescription());
		}
		assertEquals(Arrays.asList(StartEmoticonPicker.EMOTICONS), shown);

		// Row 0 is the centred row, so its icons are at full scale and animating. Row 1's icons
		// stay at 0.65 scale and still.
		ImageView centred = (ImageView) list.getChildAt(0).findViewById(R.id.leftIcon);
		ImageView below = (ImageView) list.getChildAt(1).findViewById(R.id.rightIcon);
		assertEquals(1f, centred.getScaleX(), 0.01f);
		assertTrue(((Animatable) centred.getDrawable()).isRunning());
		assertEquals(0.65f, below.getScaleX(), 0.01f);
		assertFalse(((Animatable) below.getDrawable()).isRunning());

		// Clicking the second row's right icon must send exactly one message, wink for
		// conversation 5, and finish the picker.
		below.performClick();
		assertEquals(Collections.singletonList(WearModule.CONTROL_EMOTICON + "5/wink"), phoneMessages);
		assertTrue(controller.get().isFinishing());

		// Tears down the activity, the service and the node, so later tests start without the
		// connected phone.
		controller.destroy();
		service.destroy();
		Wearable.MessageApi.disconnectNode("phone");
	}
}
