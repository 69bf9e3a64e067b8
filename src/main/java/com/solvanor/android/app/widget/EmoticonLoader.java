package com.solvanor.android.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ar.com.hjg.pngj.PngjException;

import com.google.android.gms.wearable.DataMap;
import com.solvanor.android.app.R;
import com.solvanor.android.app.common.BitmapDecoder;
import com.solvanor.android.app.wear.ProtocolCommonCommands;

import java.io.ByteArrayInputStream;

/**
 * Makes the drawable of one emoticon that the phone sends (an entry of ProtocolCommonCommands.KEY_EMOTICONS):
 * its first frame is the static bitmap, and an "anim" profile plays all frames at the frame rate.
 */
public final class EmoticonLoader {

	private EmoticonLoader() {
	}

	public static Drawable load(Context context, DataMap emoticon) {
		byte[] png = emoticon.getAsset(ProtocolCommonCommands.KEY_EMOTICON_PNG).getData();
		int pixelSize = emoticon.getInt(ProtocolCommonCommands.KEY_EMOTICON_PIXEL_SIZE);
		Bitmap firstFrame = Bitmap.createBitmap(pixelSize, pixelSize, Bitmap.Config.ARGB_8888);
		try {
			BitmapDecoder decoder = new BitmapDecoder(new ByteArrayInputStream(png));
			decoder.decodeFrame(new int[pixelSize * pixelSize], firstFrame);
			decoder.close();
		} catch (PngjException e) {
			// unreadable: the drawable shows the blank emoticon
			firstFrame = null;
		}
		return new EmoticonDrawable(context.getResources().getDrawable(R.drawable.emoticon_blank), firstFrame,
				emoticon.getString(ProtocolCommonCommands.KEY_EMOTICON_PROFILE),
				emoticon.getInt(ProtocolCommonCommands.KEY_EMOTICON_FRAME_RATE), pixelSize, png);
	}
}
