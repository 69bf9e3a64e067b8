/*
 * Draws an emoticon from raw PNG bytes and, for animated ones, cycles through frames stacked down
 * the image. A scheduled run() on the UI thread hands the same object to a shared single-thread
 * executor. There, run() decodes frames into bitmaps and fills a two-slot play queue. The next UI
 * run() swaps in a queued bitmap and returns the old one to a two-slot free queue for reuse.
 * start() begins the cycle, stop() closes the decoder and empties both queues, and reload() lets
 * the decoder be rebuilt after a failure; until a frame is ready the static bitmap, or else the
 * blank drawable, is drawn.
 */
package com.solvanor.android.app.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;

import ar.com.hjg.pngj.PngjInputException;

import com.solvanor.android.app.common.BitmapDecoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A drawable for rendering [Animated] PNG emoticons.
 * Frames are decoded and queued on a worker thread and swapped in on the UI thread.
 * Pre-caching (queueing) animated frames to enable smooth play back without lag.
 * Multi-frame as a strip on a bitmap
 */
class EmoticonDrawable extends Drawable implements Animatable, Runnable {

    /**
     * Shared by all instances, so decoding for every emoticon runs one task at a time on the same
     * thread.
     */
    private static Executor executor;

    /**
     * A single threaded Executor to decode bitmaps in another thread,
     * running at background priority.
     */
    static {
        executor = Executors.newSingleThreadExecutor();
        // This first task runs on the executor's only thread, so the background priority it sets
        // applies to every later decoding task.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            }
        });
    }

    private boolean animatable; // is this a movie emoticon (true) or a static one (false)?
    private byte[] rawData; // raw image bytes of the emoticon
    private String profile; // emoticon file profile
    private BitmapDecoder decoder; // current active decoder
    private boolean inputAvailable; // false once opening or decoding the input has failed
    private boolean running; // false if stop() is called
    private Bitmap staticBitmap; // static bitmap shown until a frame is available
    private Drawable blankEmoticonDrawable; // drawn when no bitmap is available
    private int frameIndex; // frame index to queue
    private BlockingQueue<Bitmap> playQueue; // The queue for rendered bitmaps
    private BlockingQueue<Bitmap> freeQueue; // The queue for free bitmaps for reuse
    private int pixelSize; // width and height of each emoticon frame
    private int frameRate; // frame per second
    private int[] decodeBuffer; // reused for each frame decoding
    private Bitmap bitmap; // last bitmap taken from play queue
    private Bitmap placeHolder; // bitmap shown while no frame has been taken from the play queue

    EmoticonDrawable(Drawable blankEmoticonDrawable, Bitmap staticBitmap, String profile, int frameRate, int pixelSize,
            byte[] rawData) {
        this.profile = profile;
        // Only profiles ending in "anim" queue decoded frames; others only ever show the static
        // bitmap.
        this.animatable = profile.endsWith("anim");
        this.frameIndex = 0;
        // Capacity 2 limits how many decoded frames wait ahead of display and how many spent
        // bitmaps are kept for reuse.
        this.playQueue = new ArrayBlockingQueue<>(2);
        this.freeQueue = new ArrayBlockingQueue<>(2);
        this.pixelSize = pixelSize;
        this.inputAvailable = true;
        setBounds(0, 0, pixelSize, pixelSize);
        this.staticBitmap = staticBitmap;
        this.blankEmoticonDrawable = blankEmoticonDrawable;
        this.frameRate = frameRate;
        this.rawData = rawData;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            // draw the received bitmap
            canvas.drawBitmap(bitmap, null, getBounds(), null);
        } else {
            // draw the blank emoticon drawable
            blankEmoticonDrawable.setBounds(getBounds());
            blankEmoticonDrawable.draw(canvas);
        }
    }

    /**
     * @return last received bitmap or receive the one available immediately
     */
    public Bitmap getBitmap() {
        // Falls back from the current frame to placeHolder and then to staticBitmap, which is also
        // stored as placeHolder; a null result makes draw() use the blank drawable.
        Bitmap bitmap = this.bitmap;
        if (bitmap == null) {
            bitmap = this.placeHolder;
            if (bitmap == null) {
                bitmap = staticBitmap;
                placeHolder = bitmap;
            }
        }
        return bitmap;
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return pixelSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return pixelSize;
    }

    @Override
    public void start() {
        running = true;
        // The first UI-thread run() happens after the scheduled delay, not immediately.
        schedule();
    }

    @Override
    public void stop() {
        running = false;
        // destroyDecoder() locks this object, so it waits for any queueFrame() decode in progress
        // before closing the decoder.
        destroyDecoder();
        unscheduleSelf(this);
        playQueue.clear();
        freeQueue.clear();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // run() serves both threads, and the looper check picks the branch.
        if (Looper.getMainLooper() == Looper.myLooper()) { // if in UI thread
            // While running, the object is passed to the executor so the worker branch below
            // refills the play queue.
            if (running) {
                // queue the next bitmap
                executor.execute(this);
            }
            // The outgoing frame goes back to the free queue; offer() drops it silently if that
            // queue is already full.
            if (animatable && bitmap != null) {
                // reuse the current bitmap
                freeQueue.offer(bitmap);
            }
            // An empty play queue leaves bitmap null, so draw() falls back to placeHolder and the
            // tick is retried one period later.
            bitmap = playQueue.poll();
            if (bitmap == null) {
                schedule();
            } else {
                invalidateSelf();
            }
        } else { // if in worker thread
            if (animatable) {
                if (running) {
                    // The next UI tick is scheduled before decoding, so display timing does not
                    // wait on it; the loop stops once both play-queue slots are full, stop() is
                    // called or the input has failed.
                    schedule();
                    while (running && inputAvailable && playQueue.remainingCapacity() > 0) {
                        queueFrame();
                    }
                }
            } else {
                placeHolder = staticBitmap;
                invalidateSelf();
            }
        }
    }

    private void schedule() {
        // The delay is 1000 ms until a decoder exists, then 1000 / frameRate with integer
        // division, e.g. frameRate 25 gives 40 ms; a frameRate of 0 throws ArithmeticException
        // here.
        int delay = 1000;
        if (decoder != null) {
            delay /= frameRate;
        }
        // Removing the pending callback first keeps at most one run() scheduled.
        unscheduleSelf(this);
        scheduleSelf(this, SystemClock.uptimeMillis() + delay);
    }

    /**
     * Queue the next frame if necessary
     */
    private void queueFrame() {
        Bitmap bitmap = null;
        // Locking this object keeps stop() and reload() from closing the decoder mid-frame.
        synchronized (this) {
            // After a failure, inputAvailable stays false and no decoder is created until
            // reload().
            if (decoder == null && inputAvailable) {
                createDecoder();
            }
            if (decoder != null) {
                frameIndex++;
                // Frames are pixelSize rows tall. With pixelSize 20 and height 100, frameIndex 4
                // gives 5 * 20 = 100, which fits, but frameIndex 5 gives 120 > 100, so the index
                // returns to 0 and the decoder restarts from the beginning of rawData.
                if ((frameIndex + 1) * pixelSize > decoder.getHeight()) {
                    frameIndex = 0;
                    InputStream inputStream = getInputStream();
                    if (inputStream != null) {
                        decoder.reset(inputStream);
                    }
                }
                // A recycled bitmap is reused when one is free; new ones use DENSITY_NONE so
                // drawing does not rescale them for screen density.
                bitmap = freeQueue.poll();
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(pixelSize, pixelSize, Bitmap.Config.ARGB_8888);
                    bitmap.setDensity(Bitmap.DENSITY_NONE);
                }
                // Any exception stops reading the input, and the unfinished bitmap is not offered
                // to the play queue below.
                try {
                    decoder.decodeFrame(decodeBuffer, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    // decoding failed, stop reading the input
                    inputAvailable = false;
                    bitmap = null;
                }
            }
        }
        if (bitmap != null) {
            playQueue.offer(bitmap);
        }
    }

    private InputStream getInputStream() {
        // Each call wraps the same bytes in a fresh stream positioned at the start.
        return new ByteArrayInputStream(rawData);
    }

    private synchronized void createDecoder() {
        InputStream inputStream = getInputStream();
        if (inputStream != null) {
            try {
                // A header read failure (PngjInputException) marks the input unavailable; the
                // one-frame decodeBuffer survives until destroyDecoder() clears it.
                decoder = new BitmapDecoder(inputStream);
                frameIndex = -1; // a new decoder reads from the first frame, which queueFrame() counts as 0
                if (decodeBuffer == null) {
                    decodeBuffer = new int[pixelSize * pixelSize];
                }
            } catch (PngjInputException e) {
                e.printStackTrace();
                // cannot read header, parse input stream
                inputAvailable = false;
            }
        }
    }

    private synchronized void destroyDecoder() {
        if (decoder != null) {
            decoder.close();
            decoder = null;
            decodeBuffer = null;
        }
    }

    /**
     * Re-enables input after a failure and drops the decoder, so the next queueFrame() builds a
     * fresh one from rawData.
     */
    public synchronized void reload() {
        inputAvailable = true;
        destroyDecoder();
        schedule();
    }
}
