package com.solvanor.android.mediacontent;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.solvanor.android.app.R;

import java.lang.ref.WeakReference;

/**
 * Redraws a text view while animated emoticons in its text run; the view keeps it under
 * {@code R.id.spanned_animation_callback} for the spans' drawables to use.
 */
public class SpannedAnimationDrawableCallback implements Drawable.Callback {
    private final WeakReference<TextView> textView;

    public SpannedAnimationDrawableCallback(TextView textView) {
        this.textView = new WeakReference<>(textView);
        textView.setTag(R.id.spanned_animation_callback, this);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        TextView view = textView.get();
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        TextView view = textView.get();
        if (view != null) {
            view.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        TextView view = textView.get();
        if (view != null) {
            view.removeCallbacks(what);
        }
    }
}
