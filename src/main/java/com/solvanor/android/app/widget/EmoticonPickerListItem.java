/*
 * A list row holding two emoticon images that scales them to full size when the wearable list
 * centers it and to 0.65 when it leaves the center, each over 250 ms. isCenter makes each
 * animation run once per change of state rather than on every callback. The optional listener is
 * told of each change and given both image views. The views are looked up in onFinishInflate(), so
 * the centering callbacks rely on the row having been inflated from a layout first.
 */
package com.solvanor.android.app.widget;

import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvanor.android.app.R;

public class EmoticonPickerListItem extends LinearLayout implements WearableListView.OnCenterProximityListener {
    private ImageView leftEmoticon;
    private ImageView rightEmoticon;
    private OnItemCenteredListener onItemCenteredListener;
    private boolean isCenter = false;

    public EmoticonPickerListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmoticonPickerListItem(Context context) {
        this(context, null);
    }

    public EmoticonPickerListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain R.id.leftIcon and R.id.rightIcon; otherwise these fields stay
        // null and the centering callbacks throw NullPointerException.
        leftEmoticon = findViewById(R.id.leftIcon);
        rightEmoticon = findViewById(R.id.rightIcon);
    }

    @Override
    public void onCenterPosition(boolean animate) {
        // The animate argument is ignored, and the scale change is always animated.
        if (!isCenter) {
            isCenter = true;
            final int ANIMATION_DURATION = 250;
            final float EMOTICON_CENTER_SCALE = 1f;
            leftEmoticon.animate()
                    .scaleX(EMOTICON_CENTER_SCALE)
                    .scaleY(EMOTICON_CENTER_SCALE)
                    .setDuration(ANIMATION_DURATION)
                    .start();
            rightEmoticon.animate()
                    .scaleX(EMOTICON_CENTER_SCALE)
                    .scaleY(EMOTICON_CENTER_SCALE)
                    .setDuration(ANIMATION_DURATION)
                    .start();
            if (onItemCenteredListener != null) {
                onItemCenteredListener.onItemCentered(leftEmoticon, rightEmoticon);
            }
        }
    }

    @Override
    public void onNonCenterPosition(boolean animate) {
        // isCenter starts false, so a row that has never been centered ignores this call and keeps
        // its inflated scale until it is first centered.
        if (isCenter) {
            isCenter = false;

            final int ANIMATION_DURATION = 250;
            final float EMOTICON_NON_CENTER_SCALE = 0.65f;
            leftEmoticon.animate()
                    .scaleX(EMOTICON_NON_CENTER_SCALE)
                    .scaleY(EMOTICON_NON_CENTER_SCALE)
                    .setDuration(ANIMATION_DURATION)
                    .start();
            rightEmoticon.animate()
                    .scaleX(EMOTICON_NON_CENTER_SCALE)
                    .scaleY(EMOTICON_NON_CENTER_SCALE)
                    .setDuration(ANIMATION_DURATION)
                    .start();
            if (onItemCenteredListener != null) {
                onItemCenteredListener.onItemNonCentered(leftEmoticon, rightEmoticon);
            }
        }
    }

    /**
     * Passing null is allowed, since both callbacks check for it before notifying.
     */
    public void setOnItemCenteredListener(OnItemCenteredListener onItemCenteredListener) {
        this.onItemCenteredListener = onItemCenteredListener;
    }

    /**
     * Both methods are called right after the scale animations on the two views have been started.
     */
    public interface OnItemCenteredListener {
        void onItemCentered(ImageView leftEmoticon, ImageView rightEmoticon);
        void onItemNonCentered(ImageView leftEmoticon, ImageView rightEmoticon);
    }
}
