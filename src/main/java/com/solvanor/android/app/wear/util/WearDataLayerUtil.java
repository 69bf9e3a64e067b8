/*
 * Turns a wearable Asset into a Bitmap wrapped in a play-services Result, the shape a
 * ResultCallback takes. Each load starts its own named thread.
 */
package com.solvanor.android.app.wear.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Asset;

public final class WearDataLayerUtil {

	private WearDataLayerUtil() {
	}

	/** Decodes the asset off the main thread and hands the result to the callback on the main thread. */
	public static void loadBitmapFromAsset(GoogleApiClient googleApiClient, final Asset asset,
			final ResultCallback<LoadBitmapFromAssetResult> callback) {
		// Created on the calling thread but bound to the main looper, so a post from the worker
		// thread runs on the main thread.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				// A null asset or null data skips decoding; BitmapFactory also returns null for
				// bytes it cannot decode.
				if (asset != null && asset.getData() != null) {
					bitmap = BitmapFactory.decodeByteArray(asset.getData(), 0, asset.getData().length);
				}
				final LoadBitmapFromAssetResult result = new LoadBitmapFromAssetResult(
						bitmap != null ? Status.SUCCESS : Status.INTERNAL_ERROR, bitmap);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(result);
					}
				});
			}
		}, "LoadBitmapFromAsset").start();
	}

	public static final class LoadBitmapFromAssetResult implements Result {
		private final Status status;
		private final Bitmap bitmap;

		/**
		 * Package-private, so only loadBitmapFromAsset creates results.
		 */
		LoadBitmapFromAssetResult(Status status, Bitmap bitmap) {
			this.status = status;
			this.bitmap = bitmap;
		}

		@Override
		public Status getStatus() {
			return status;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}
	}
}
