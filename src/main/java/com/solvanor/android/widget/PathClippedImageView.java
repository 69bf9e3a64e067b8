package com.solvanor.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view for avatars and thumbnails. It clips its image to a circle, or to the outline of its
 * path type while path clipping is on; with neither, the image is drawn unclipped.
 */
public class PathClippedImageView extends ImageView {
    private PathType pathType;
    private boolean clipCircleEnabled;
    private boolean pathClipEnabled;

    public PathClippedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPathType(PathType pathType) {
        this.pathType = pathType;
        invalidate();
    }

    public void setClipCircleEnabled(boolean enabled) {
        clipCircleEnabled = enabled;
        invalidate();
    }

    public void setPathClipEnabled(boolean enabled) {
        pathClipEnabled = enabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path clip = null;
        if (clipCircleEnabled) {
            clip = new Path();
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else if (pathClipEnabled && pathType != null) {
            clip = pathType.createPath(getWidth(), getHeight());
        }
        if (clip != null) {
            canvas.save();
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
        if (clip != null) {
            canvas.restore();
        }
    }
}
