/*
 * Builds an emoticon picker on the watch from data items the phone published, and sends the chosen
 * emoticon back to the phone. onCreate reads every data item under the emoticons path and fills
 * two parallel lists, ids and drawables. The adapter lays these out two to a row and makes each
 * shown image a click target. The list reports which row is centred, so only that row's animations
 * run, and onDestroy stops every drawable before disconnecting the client.
 */
package com.solvanor.android.app;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.solvanor.android.app.wear.ProtocolCommonCommands;
import com.solvanor.android.app.wear.command.LogMessageCompletionCallback;
import com.solvanor.android.app.widget.EmoticonLoader;
import com.solvanor.android.app.widget.EmoticonPickerListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's emoticons two to a row; the centred row plays them, and the one tapped is sent to
 * the phone for the conversation of the "conversationId" extra.
 */
public class PickEmoticonActivity extends Activity implements EmoticonPickerListItem.OnItemCenteredListener, View.OnClickListener {

	private static final String LOG_TAG = "PickEmoticonActivity";

	/**
	 * Parallel to emoticons: index i in both lists describes the same emoticon, and bind relies on
	 * that to pair each image with its id.
	 */
	private final List<String> emoticonIds = new ArrayList<String>();
	private final List<Drawable> emoticons = new ArrayList<Drawable>();
	private GoogleApiClient googleApiClient;
	private int conversationId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_emoticon_activity);
		// Falls back to 0 when the extra is missing, and the send command then carries
		// conversation 0.
		conversationId = getIntent().getIntExtra("conversationId", 0);
		googleApiClient = new GoogleApiClient(this);
		googleApiClient.connect();
		Uri uri = new Uri.Builder().scheme("wear").path(ProtocolCommonCommands.PATH_EMOTICONS).build();
		for (DataItem item : Wearable.DataApi.getDataItems(googleApiClient, uri)) {
			List<DataMap> list = DataMapItem.fromDataItem(item).getDataMap().getDataMapArrayList(ProtocolCommonCommands.KEY_EMOTICONS);
			// An item that has no emoticon list adds nothing instead of failing.
			for (DataMap emoticon : list != null ? list : new ArrayList<DataMap>()) {
				emoticonIds.add(emoticon.getString(ProtocolCommonCommands.KEY_EMOTICON_ID));
				emoticons.add(EmoticonLoader.load(this, emoticon));
			}
		}
		((WearableListView) findViewById(R.id.emoticon_list)).setAdapter(new EmoticonAdapter());
	}

	@Override
	protected void onDestroy() {
		for (Drawable emoticon : emoticons) {
			((Animatable) emoticon).stop();
		}
		googleApiClient.disconnect();
		super.onDestroy();
	}

	@Override
	public void onItemCentered(ImageView leftEmoticon, ImageView rightEmoticon) {
		// Images without an animatable drawable are skipped, such as the empty right slot of an
		// odd last row, whose drawable is null.
		for (ImageView view : new ImageView[] {leftEmoticon, rightEmoticon}) {
			if (view.getDrawable() instanceof Animatable) {
				((Animatable) view.getDrawable()).start();
			}
		}
	}

	@Override
	public void onItemNonCentered(ImageView leftEmoticon, ImageView rightEmoticon) {
		for (ImageView view : new ImageView[] {leftEmoticon, rightEmoticon}) {
			if (view.getDrawable() instanceof Animatable) {
				((Animatable) view.getDrawable()).stop();
			}
		}
	}

	/** A tap on an emoticon sends it to the phone and closes the picker. */
	@Override
	public void onClick(View view) {
		// bind stored the emoticon id as the view's tag, so the tag tells which emoticon was
		// tapped.
		new WearModule(googleApiClient).sendEmoticon(conversationId, (String) view.getTag(),
				LogMessageCompletionCallback.getMessageLoggerCallback(LOG_TAG, "Send Emoticon"));
		finish();
	}

	private class EmoticonAdapter extends WearableListView.Adapter {

		@Override
		public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			EmoticonPickerListItem row = (EmoticonPickerListItem) getLayoutInflater().inflate(R.layout.emoticon_picker_list_item, parent, false);
			row.setOnItemCenteredListener(PickEmoticonActivity.this);
			return new WearableListView.ViewHolder(row);
		}

		@Override
		public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
			// Row p shows emoticons 2p and 2p+1; for example, row 2 shows indices 4 and 5.
			bind((ImageView) holder.itemView.findViewById(R.id.leftIcon), 2 * position);
			bind((ImageView) holder.itemView.findViewById(R.id.rightIcon), 2 * position + 1);
		}

		private void bind(ImageView view, int index) {
			// With an odd count, the last row's right slot has no emoticon. It is made INVISIBLE
			// rather than GONE so the left image keeps its place. It also loses its tag and click
			// listener, so a value left over from a recycled row can't be sent.
			boolean present = index < emoticons.size();
			view.setVisibility(present ? View.VISIBLE : View.INVISIBLE);
			view.setImageDrawable(present ? emoticons.get(index) : null);
			view.setTag(present ? emoticonIds.get(index) : null);
			view.setContentDescription(present ? emoticonIds.get(index) : null);
			view.setOnClickListener(present ? PickEmoticonActivity.this : null);
		}

		@Override
		public void onViewRecycled(WearableListView.ViewHolder holder) {
			// a row's drawables may be bound to another row next: release them from this one
			onItemNonCentered((ImageView) holder.itemView.findViewById(R.id.leftIcon), (ImageView) holder.itemView.findViewById(R.id.rightIcon));
			((ImageView) holder.itemView.findViewById(R.id.leftIcon)).setImageDrawable(null);
			((ImageView) holder.itemView.findViewById(R.id.rightIcon)).setImageDrawable(null);
		}

		@Override
		public int getItemCount() {
			// Rounds up: 5 emoticons give (5+1)/2 = 3 rows, 4 give 2 and 0 give 0.
			return (emoticons.size() + 1) / 2;
		}
	}
}
