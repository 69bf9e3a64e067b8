/*
 * Watch-side wearable listener. On creation it connects one GoogleApiClient, builds a WearModule
 * on it for the call-control handlers, and registers one handler per protocol path. Incoming
 * messages and changed data items are routed through find, which returns the first registered path
 * equal to, or a parent of, the event's path. Events with no handler are dropped. The client is
 * disconnected when the service is destroyed.
 */
package com.solvanor.android.app.wear;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.solvanor.android.app.WearModule;
import com.solvanor.android.app.eventhandler.DisplayEmoticonPickerEventHandler;
import com.solvanor.android.app.eventhandler.HangUpCallEventHandler;
import com.solvanor.android.app.eventhandler.MuteCallEventHandler;
import com.solvanor.android.app.eventhandler.StartRingingEventHandler;
import com.solvanor.android.app.eventhandler.UnmuteCallEventHandler;
import com.solvanor.android.app.eventhandler.UpdateLiveConversationNotificationEventHandler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The watch side's entry: dispatches each message and changed data item to the handler of its path.
 * Stop ringing and conversation updates are handled by the screens that listen for them.
 */
public class WearEventListenerService extends WearableListenerService {

	/**
	 * LinkedHashMap keeps registration order, which is the order find tries the paths, so the
	 * first matching prefix wins.
	 */
	private final Map<String, EventHandler> handlers = new LinkedHashMap<String, EventHandler>();
	private GoogleApiClient googleApiClient;

	@Override
	public void onCreate() {
		super.onCreate();
		// Connected here and passed to every handler call.
		googleApiClient = new GoogleApiClient(this);
		googleApiClient.connect();
		// The hang-up, mute and unmute handlers share this one module.
		WearModule wearModule = new WearModule(googleApiClient);
		handlers.put(ProtocolCommonCommands.PATH_START_RINGING, new StartRingingEventHandler());
		handlers.put(ProtocolCommonCommands.PATH_HANG_UP, new HangUpCallEventHandler(wearModule));
		handlers.put(ProtocolCommonCommands.PATH_MUTE, new MuteCallEventHandler(wearModule));
		handlers.put(ProtocolCommonCommands.PATH_UNMUTE, new UnmuteCallEventHandler(wearModule));
		handlers.put(ProtocolCommonCommands.PATH_LIVE_CONVERSATION, new UpdateLiveConversationNotificationEventHandler());
		handlers.put(ProtocolCommonCommands.PATH_EMOTICON_PICKER, new DisplayEmoticonPickerEventHandler());
	}

	@Override
	public void onDestroy() {
		googleApiClient.disconnect();
		super.onDestroy();
	}

	@Override
	public void onMessageReceived(MessageEvent event) {
		// The full message path is passed on, including any suffix after the handler's own path.
		EventHandler handler = find(event.getPath());
		if (handler != null) {
			handler.handle(this, googleApiClient, event.getPath());
		}
	}

	@Override
	public void onDataChanged(List<DataEvent> events) {
		for (DataEvent event : events) {
			DataItem item = event.getDataItem();
			EventHandler handler = find(item.getUri().getPath());
			// Only TYPE_CHANGED events reach a handler; deletions are skipped.
			if (event.getType() == DataEvent.TYPE_CHANGED && handler != null) {
				handler.handle(this, googleApiClient, item);
			}
		}
	}

	/** The handler whose path is the given path or a parent of it ("/call/hangup/7"). */
	private EventHandler find(String path) {
		for (Map.Entry<String, EventHandler> entry : handlers.entrySet()) {
			// The appended "/" stops a match inside a segment: "/call/muted" does not match
			// "/call/mute", but "/call/mute/2" does.
			if (path.equals(entry.getKey()) || path.startsWith(entry.getKey() + "/")) {
				return entry.getValue();
			}
		}
		return null;
	}
}
