package com.solvanor.android.widget.bubbles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** A bubble decorator that also draws a thin grey border, for bubbles as light as the page. */
public class BubbleBorderedDecorator extends BubbleDecorator {

    public BubbleBorderedDecorator(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas, View bubble, int color, Bubblable.Direction direction, boolean chained) {
        super.draw(canvas, bubble, color, direction, chained);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xFFB0B0B0);
        canvas.drawRect(density / 2, density / 2, bubble.getWidth() - density / 2, bubble.getHeight() - density / 2, paint);
    }
}
