/*
 * Each call to getMediaUrlPreviewAsync returns a future at once and queues its work on a
 * single-thread executor, so fetches run one at a time in call order. The work checks the URL
 * through the library, then tries the in-memory cache, and only on a cache miss downloads and
 * decodes the image. It caches a non-null bitmap and completes the future. The future posts its
 * outcome to every listener on the main thread, including listeners added after completion. The
 * cache is a map with no size bound, read and written under its own lock.
 */
package com.solvanor.android.app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.solvanor.MediaDocument;
import com.solvanor.MediaDocumentImpl;
import com.solvanor.SkyLib;
import com.solvanor.android.concurrent.FutureListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Fetches the images that messages link to, in the background, keeping each one once fetched. */
public class MediaDocumentDownloadUtil {

    /** The fetched media of a URL. */
    public static class UrlMedia {
        private final Object media;

        UrlMedia(Object media) {
            this.media = media;
        }

        public Object getMedia() {
            return media;
        }
    }

    /** A fetched URL preview: its media document, the media, and whether it came over the network. */
    public static class UrlPreviewResult {
        private final MediaDocument mediaDocument;
        private final UrlMedia urlMedia;
        private final boolean downloadedFromNetwork;

        UrlPreviewResult(MediaDocument mediaDocument, UrlMedia urlMedia, boolean downloadedFromNetwork) {
            this.mediaDocument = mediaDocument;
            this.urlMedia = urlMedia;
            this.downloadedFromNetwork = downloadedFromNetwork;
        }

        public MediaDocument getMediaDocument() {
            return mediaDocument;
        }

        public UrlMedia getUrlMedia() {
            return urlMedia;
        }

        public boolean isDownloadedFromNetwork() {
            return downloadedFromNetwork;
        }
    }

    /** A pending fetch; its listeners are told the outcome on the main thread. */
    public static class TelemetryUrlPreviewFuture<T> {
        /**
         * A handler on the main looper, so listeners always run on the main thread.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<FutureListener<T>> listeners = new ArrayList<>();
        private boolean done;
        private T result;
        private Throwable error;
        private int uiCacheDownloads;

        /**
         * Synchronized with complete, so each listener is told once: either here, when it arrives
         * late, or in complete's loop.
         */
        public synchronized void addListener(FutureListener<T> listener) {
            listeners.add(listener);
            if (done) {
                notifyListener(listener);
            }
        }

        /** Counts a preview that the UI got from the cache rather than the network. */
        public synchronized void incrementUiCacheDownload() {
            uiCacheDownloads++;
        }

        /**
         * Stores the outcome before notifying, so listeners added later are served from these
         * fields.
         */
        synchronized void complete(T result, Throwable error) {
            this.result = result;
            this.error = error;
            done = true;
            for (FutureListener<T> listener : listeners) {
                notifyListener(listener);
            }
        }

        private void notifyListener(final FutureListener<T> listener) {
            // The outcome is copied into locals, so the posted runnable does not read the fields
            // again.
            final T r = result;
            final Throwable e = error;
            mainHandler.post(() -> {
                // A non-null error is reported instead of a result.
                if (e != null) {
                    listener.onError(e);
                } else {
                    listener.onResult(r);
                }
            });
        }
    }

    private final SkyLib lib;
    /**
     * One worker thread, so downloads run one after another.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Bitmap> cache = new HashMap<>();

    public MediaDocumentDownloadUtil(SkyLib lib) {
        this.lib = lib;
    }

    /** Fetches the image at the http(s) URL, or takes it from the ones fetched before. */
    public TelemetryUrlPreviewFuture<UrlPreviewResult> getMediaUrlPreviewAsync(final String url) {
        final TelemetryUrlPreviewFuture<UrlPreviewResult> future = new TelemetryUrlPreviewFuture<>();
        executor.execute(() -> {
            MediaDocument mediaDocument = new MediaDocumentImpl();
            // When the library rejects the URL, the future fails with IllegalArgumentException and
            // no network request is made.
            if (!lib.createMediaDocumentWithWebUrl(url, mediaDocument)) {
                future.complete(null, new IllegalArgumentException("not a web url: " + url));
                return;
            }
            Bitmap bitmap;
            // The map is read under the same lock as the put below.
            synchronized (cache) {
                bitmap = cache.get(url);
            }
            if (bitmap != null) {
                // false records that this result came from the cache.
                future.complete(new UrlPreviewResult(mediaDocument, new UrlMedia(bitmap), false), null);
                return;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // try-with-resources closes the stream and finally disconnects, on both success
                // and failure.
                try (InputStream in = connection.getInputStream()) {
                    // decodeStream returns null for data that is not an image. Such a result is
                    // not cached but is still reported as success, with null media.
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
                if (bitmap != null) {
                    synchronized (cache) {
                        cache.put(url, bitmap);
                    }
                }
                future.complete(new UrlPreviewResult(mediaDocument, new UrlMedia(bitmap), true), null);
            } catch (IOException e) {
                // An IOException, including a failed connection or an HTTP error status, becomes
                // the future's error.
                future.complete(null, e);
            }
        });
        return future;
    }
}
