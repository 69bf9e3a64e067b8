package com.solvanor.android.widget;

import android.graphics.Path;

/** Outlines that a PathClippedImageView can clip its image to. */
public enum PathType {
    HEXAGON;

    /** This outline fitted into a box of the given size. */
    public Path createPath(float width, float height) {
        Path path = new Path();
        float cx = width / 2, cy = height / 2, r = Math.min(width, height) / 2;
        for (int i = 0; i < 6; i++) {
            double angle = Math.PI / 3 * i - Math.PI / 2;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
