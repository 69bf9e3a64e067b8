/*
 * Defines the string keys and paths of the phone–watch wearable protocol, plus typed accessors
 * that read and write conversation fields under those keys. The DataMap readers serve data items
 * received over the data layer. The Bundle put/get pairs use the same keys, so a value written
 * with one side reads back with the other.
 */
package com.solvanor.android.app.wear;

import android.os.Bundle;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;

/**
 * Keys and paths shared by the phone and the watch.
 */
public final class ProtocolCommonCommands {

	/**
	 * Keys inside a DataMap or Bundle; a writer and a reader must use the same constant for a
	 * value to round-trip.
	 */
	public static final String KEY_CONVERSATION_ID = "conversationId";
	public static final String KEY_DISPLAY_NAME = "displayName";
	public static final String KEY_AVATAR = "avatar";
	public static final String KEY_LIVE = "live";
	public static final String KEY_EMOTICONS = "emoticons";
	/**
	 * The emoticon keys name fields of one entry in the KEY_EMOTICONS list, as EmoticonLoader
	 * reads them.
	 */
	public static final String KEY_EMOTICON_ID = "id";
	public static final String KEY_EMOTICON_PROFILE = "profile";
	public static final String KEY_EMOTICON_FRAME_RATE = "frameRate";
	public static final String KEY_EMOTICON_PIXEL_SIZE = "pixelSize";
	public static final String KEY_EMOTICON_PNG = "png";

	/**
	 * Used as message paths or data item URI paths. WearEventListenerService matches a path
	 * exactly, or as a prefix followed by "/".
	 */
	public static final String PATH_START_RINGING = "/ringing/start";
	public static final String PATH_STOP_RINGING = "/ringing/stop";
	public static final String PATH_HANG_UP = "/call/hangup";
	public static final String PATH_MUTE = "/call/mute";
	public static final String PATH_UNMUTE = "/call/unmute";
	public static final String PATH_LIVE_CONVERSATION = "/call/live";
	public static final String PATH_CONVERSATION_ACTIVITY = "/conversation/activity";
	public static final String PATH_EMOTICON_PICKER = "/emoticon/picker";
	/** The phone's emoticons for the picker: a list under KEY_EMOTICONS, each a strip of square PNG frames. */
	public static final String PATH_EMOTICONS = "/emoticon/list";

	private ProtocolCommonCommands() {
	}

	public static int getConversationId(DataMap dataMap) {
		// DataMap.getInt gives 0 when the key is absent, so a missing id reads as 0.
		return dataMap.getInt(KEY_CONVERSATION_ID);
	}

	public static String getDisplayName(DataMap dataMap) {
		return dataMap.getString(KEY_DISPLAY_NAME);
	}

	public static Asset getAvatarAsset(DataMap dataMap) {
		return dataMap.getAsset(KEY_AVATAR);
	}

	public static boolean isLive(DataMap dataMap) {
		return dataMap.getBoolean(KEY_LIVE);
	}

	public static void putConversationId(Bundle data, int conversationId) {
		data.putInt(KEY_CONVERSATION_ID, conversationId);
	}

	public static void putDisplayName(Bundle data, String displayName) {
		data.putString(KEY_DISPLAY_NAME, displayName);
	}

	public static int getConversationId(Bundle data) {
		// Bundle.getInt also returns 0 for a missing key, and getString returns null.
		return data.getInt(KEY_CONVERSATION_ID);
	}

	public static String getDisplayName(Bundle data) {
		return data.getString(KEY_DISPLAY_NAME);
	}
}
