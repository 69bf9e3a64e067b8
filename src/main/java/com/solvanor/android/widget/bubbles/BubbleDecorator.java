/*
 * Paints a beak triangle in the bubble's colour onto a bubble view's canvas. Subclasses can draw
 * over it, reusing the shared paint and density.
 */
package com.solvanor.android.widget.bubbles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/** Draws a bubble's beak, a small triangle at the top of the side that the message comes from. */
public class BubbleDecorator {
    protected final float density;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleDecorator(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public void draw(Canvas canvas, View bubble, int color, Bubblable.Direction direction, boolean chained) {
        if (chained) {
            return;
        }
        // The beak is 8 dp; at density 2, for example, each leg spans 16 pixels.
        float size = 8 * density;
        // Outbound beaks sit at the end edge and inbound ones at the start. A right-to-left layout
        // swaps the sides, so an outbound beak in RTL lands at x 0.
        boolean end = (direction == Bubblable.Direction.OUTBOUND)
                != (bubble.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        float x = end ? bubble.getWidth() : 0;
        Path beak = new Path();
        beak.moveTo(x, 0);
        // Right-angled triangle: it runs from the corner inward along the top edge by size, then
        // down by size, then closes back to the corner.
        beak.lineTo(end ? x - size : x + size, 0);
        beak.lineTo(end ? x - size : x + size, size);
        beak.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawPath(beak, paint);
    }
}
