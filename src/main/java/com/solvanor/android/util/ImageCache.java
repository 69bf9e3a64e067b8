package com.solvanor.android.util;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.solvanor.android.concurrent.AsyncCallback;
import com.solvanor.android.concurrent.AsyncResult;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads images in the background and keeps the loaded ones in memory by their source's key. The
 * callback gets the bitmap (null when the source has none or loading failed) with the image view
 * as the result's tag.
 */
public class ImageCache {

    /** Where an image comes from; sources with the same key give the same image. */
    public interface Source {
        /** The cache key, or null when there is no image to load. */
        String getKey();

        Bitmap load() throws IOException;
    }

    private final LruCache<String, Bitmap> bitmaps = new LruCache<>(64);
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public Future<Bitmap> loadImage(final Source source, final ImageView view, final AsyncCallback<Bitmap> callback) {
        return executor.submit(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                String key = source.getKey();
                Bitmap bitmap = key == null ? null : bitmaps.get(key);
                Throwable error = null;
                if (key != null && bitmap == null) {
                    try {
                        bitmap = source.load();
                        if (bitmap != null) {
                            bitmaps.put(key, bitmap);
                        }
                    } catch (IOException e) {
                        error = e;
                    }
                }
                callback.done(new AsyncResult<>(bitmap, error, view));
                return bitmap;
            }
        });
    }
}
