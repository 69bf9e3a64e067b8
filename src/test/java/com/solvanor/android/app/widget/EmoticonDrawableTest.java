/*
 * Tests animated emoticons that EmoticonLoader builds from a data map holding a PNG strip, frame
 * rate 4 and pixel size 16. start() attaches a callback that records the bitmap's top-left pixel
 * on every invalidation and posts scheduled frames on the main looper. Advancing the looper clock
 * therefore steps through frames, and the recorded list is compared with the strip's frame colors.
 */
package com.solvanor.android.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.solvanor.android.app.StartEmoticonPicker;
import com.solvanor.android.app.wear.ProtocolCommonCommands;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmoticonDrawableTest {

	/** The three frames of the placeholder "smile" strip, top to bottom. */
	private static final int F0 = 0xFFFFD600, F1 = 0xFFFFEA70, F2 = 0xFFC8A800;

	/**
	 * Top-left pixel of each frame shown, including the one noted before playback starts.
	 */
	private final List<Integer> shown = new ArrayList<Integer>();

	/** Plays the drawable on the main looper as a view would, noting the first pixel of each frame it shows. */
	private EmoticonDrawable play(byte[] png) throws InterruptedException {
		EmoticonDrawable drawable = start(png);
		// Each round advances the looper clock 250 ms, one frame at 4 frames per second, then
		// sleeps 10 ms so work on other threads can post back. It stops at 8 recorded frames or
		// after 150 rounds.
		for (int i = 0; i < 150 && shown.size() < 8; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			Thread.sleep(10);
		}
		// Stopped so no further frames are scheduled after the test reads its results.
		drawable.stop();
		return drawable;
	}

	private EmoticonDrawable start(byte[] png) {
		DataMap emoticon = new DataMap();
		emoticon.putString(ProtocolCommonCommands.KEY_EMOTICON_PROFILE, "anim");
		emoticon.putInt(ProtocolCommonCommands.KEY_EMOTICON_FRAME_RATE, 4);
		emoticon.putInt(ProtocolCommonCommands.KEY_EMOTICON_PIXEL_SIZE, 16);
		emoticon.putAsset(ProtocolCommonCommands.KEY_EMOTICON_PNG, Asset.createFromBytes(png));
		final EmoticonDrawable drawable = (EmoticonDrawable) EmoticonLoader.load(RuntimeEnvironment.getApplication(), emoticon);
		final Handler main = new Handler(Looper.getMainLooper());
		drawable.setCallback(new Drawable.Callback() {
			@Override
			public void invalidateDrawable(Drawable who) {
				// An invalidation means a new frame is in the bitmap, so its first pixel is
				// recorded.
				shown.add(drawable.getBitmap().getPixel(0, 0));
			}

			@Override
			public void scheduleDrawable(Drawable who, Runnable what, long when) {
				// Frames are posted with the drawable as token at the requested uptime, so the
				// matching removeCallbacks call can cancel them.
				main.postAtTime(what, who, when);
			}

			@Override
			public void unscheduleDrawable(Drawable who, Runnable what) {
				main.removeCallbacks(what, who);
			}
		});
		// A bitmap available before starting counts as the first frame shown; an unreadable PNG
		// has none, so nothing is recorded.
		if (drawable.getBitmap() != null) {
			shown.add(drawable.getBitmap().getPixel(0, 0));
		}
		drawable.start();
		return drawable;
	}

	@Test
	public void stripShowsItsFirstFrameThenPlaysEveryFrameInOrderAndLoops() throws Exception {
		play(StartEmoticonPicker.placeholder("smile"));
		// Eight entries: the first frame noted at start, then frames one to three repeating from
		// the first invalidation.
		assertEquals(Arrays.asList(F0, F0, F1, F2, F0, F1, F2, F0), shown);
	}

	@Test
	public void unreadablePngDrawsTheBlankEmoticonAndPlaysNoFrame() throws Exception {
		EmoticonDrawable drawable = play("not a png".getBytes("UTF-8"));
		assertNull(drawable.getBitmap());
		// Beyond having no bitmap, the broken drawable must never invalidate during playback.
		assertEquals(0, shown.size());
	}

	@Test
	public void unreadablePngDoesNotHoldUpTheFramesOfOthers() throws Exception {
		EmoticonDrawable broken = start("not a png".getBytes("UTF-8"));
		// The broken drawable runs for 1.5 s of looper time first. The strip must still show
		// exactly the same eight frames, so the broken one adds no invalidations.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		play(StartEmoticonPicker.placeholder("smile"));
		broken.stop();
		assertEquals(Arrays.asList(F0, F0, F1, F2, F0, F1, F2, F0), shown);
	}
}
