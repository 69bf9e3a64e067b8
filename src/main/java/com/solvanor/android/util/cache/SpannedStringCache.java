/*
 * Holds display-ready message text and a timestamp per message id in an LruCache. Its
 * constructor gets a byte budget of a quarter of the app's memory class, and the overridden sizeOf
 * weighs each entry in bytes. Package code reads, writes and drops entries by message id, and
 * store() wraps raw text and clamps its timestamp. Logout routes to clear(), which empties
 * the store and then posts an OnCleared event on the shared event bus.
 */
package com.solvanor.android.util.cache;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.solvanor.android.event.EventBusInstance;
import com.solvanor.android.util.AccountLifetimeObject;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SpannedStringCache extends AccountLifetimeObject {

    static class CachedSpannedText {
        long timestamp;
        CharSequence text;
        int extraBytes;

        CachedSpannedText(long timestamp, CharSequence text) {
            this.timestamp = timestamp;
            this.text = text;
            this.extraBytes = 0;
        }
    }

    private LruCache<Long, CachedSpannedText> entries;

    @Inject
    public SpannedStringCache(ActivityManager activityManager) {
        final int memoryClass = activityManager.getMemoryClass();
        // The division happens first, in integer math: a memory class of 64 gives 16 * 1024 * 1024
        // = 16777216 bytes, 10 gives 2 MiB, and 3 gives 0.
        final int cacheSizeBytes = memoryClass / 4 * 1024 * 1024; // a quarter of the app's memory class, in bytes
        this.entries = new LruCache(cacheSizeBytes) {
            // Weighs an entry at two bytes per char plus the getByteCount of each bitmap behind an
            // ImageSpan, counting every frame of an AnimationDrawable. For example, 10 chars with
            // one 4000-byte bitmap span weigh 20 + 4000 = 4020. Only SpannableStringBuilder text
            // has its spans scanned, and null bitmaps or non-bitmap drawables add nothing.
            @Override
            protected final int sizeOf(Object key, Object value) {
                CachedSpannedText cachedSpannedText = (CachedSpannedText) value;
                int size = cachedSpannedText.text.length() * 2;
                if (cachedSpannedText.text instanceof SpannableStringBuilder) {
                    SpannableStringBuilder builder = (SpannableStringBuilder) cachedSpannedText.text;
                    ImageSpan[] imageSpans = builder.getSpans(0, builder.length(), ImageSpan.class);
                    for (ImageSpan span : imageSpans) {
                        Drawable drawable = span.getDrawable();
                        if (drawable instanceof AnimationDrawable) {
                            AnimationDrawable animationDrawable = (AnimationDrawable)drawable;
                            for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                                Drawable frameDrawable = animationDrawable.getFrame(i);
                                if (frameDrawable instanceof BitmapDrawable) {
                                    BitmapDrawable bmpDrawable  = (BitmapDrawable)frameDrawable;
                                    Bitmap bitmap = bmpDrawable.getBitmap();
                                    size += bitmap != null ? bitmap.getByteCount() : 0;
                                }
                            }
                        } else if (drawable instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            size += bitmap != null ? bitmap.getByteCount() : 0;
                        }
                    }
                }
                return size;
            }
        };
    }

    final CachedSpannedText getEntry(long messageId) {
        return entries.get(messageId);
    }

    final void store(long messageId, long timestamp, CharSequence message) {
        // Negative timestamps are kept as 0, so store(id, -5, text) records timestamp 0.
        if (timestamp < 0) {
            timestamp = 0;
        }
        CachedSpannedText cachedSpannedText = new CachedSpannedText(timestamp, message);
        entries.put(messageId, cachedSpannedText);
    }

    /**
     * Unlike store(), this takes a ready-made entry as is, with no timestamp clamping.
     */
    final void putEntry(long messageId, CachedSpannedText cachedSpannedText) {
        entries.put(messageId, cachedSpannedText);
    }

    final void remove(long messageId) {
        entries.remove(messageId);
    }

    /**
     * Nothing to prepare on login, because entries only appear through store() and putEntry().
     */
    @Override
    public void onLogin() {}

    @Override
    public void onLogout() {
        clear();
    }

    public final void clear() {
        entries.evictAll();
        // Posted only after entries.evictAll() has returned.
        EventBusInstance.get().sendEvent(new OnCleared());
    }

    /**
     * Marker event with no fields, where the type alone signals the clear.
     */
    public static class OnCleared {};
}
