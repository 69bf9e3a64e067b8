/*
 * Turns the watch's call actions into control commands sent through a Google API client that the
 * caller supplies. Each method builds a path from a fixed prefix plus the conversation id and
 * hands it to a GenericClientControlCommand. The callback passed in receives the result of
 * sending.
 */
package com.solvanor.android.app;

import com.google.android.gms.common.api.GoogleApiClient;
import com.solvanor.android.app.command.GenericClientControlCommand;
import com.solvanor.android.app.wear.command.NodeResultCallback;

/**
 * Relays the watch's call controls to the phone, each as a control command on its own path.
 */
public class WearModule {

	/**
	 * Each prefix ends in a slash so the id can be appended directly: hanging up conversation 42
	 * sends /control/hangup/42.
	 */
	public static final String CONTROL_HANG_UP = "/control/hangup/";
	public static final String CONTROL_MUTE = "/control/mute/";
	public static final String CONTROL_UNMUTE = "/control/unmute/";
	public static final String CONTROL_EMOTICON = "/control/emoticon/";

	private final GoogleApiClient googleApiClient;

	public WearModule(GoogleApiClient googleApiClient) {
		this.googleApiClient = googleApiClient;
	}

	public void hangUpCall(int conversationId, NodeResultCallback callback) {
		new GenericClientControlCommand(CONTROL_HANG_UP + conversationId).send(googleApiClient, callback);
	}

	public void muteCall(int conversationId, NodeResultCallback callback) {
		new GenericClientControlCommand(CONTROL_MUTE + conversationId).send(googleApiClient, callback);
	}

	public void unmuteCall(int conversationId, NodeResultCallback callback) {
		new GenericClientControlCommand(CONTROL_UNMUTE + conversationId).send(googleApiClient, callback);
	}

	public void sendEmoticon(int conversationId, String emoticonId, NodeResultCallback callback) {
		// The emoticon id follows one more slash after the conversation id, giving
		// /control/emoticon/42/ followed by the id for conversation 42.
		new GenericClientControlCommand(CONTROL_EMOTICON + conversationId + "/" + emoticonId).send(googleApiClient, callback);
	}
}
