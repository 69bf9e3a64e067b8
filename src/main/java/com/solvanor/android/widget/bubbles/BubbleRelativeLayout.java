/*
 * Keeps a direction and a chained flag set through setDirectionState. On each draw it hands them,
 * with its background colour, to a BubbleDecorator. Each setter invalidates, so the next draw uses
 * the new state.
 */
package com.solvanor.android.widget.bubbles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A relative layout drawn as a chat bubble by its decorator. */
public class BubbleRelativeLayout extends RelativeLayout implements Bubblable {
    private BubbleDecorator decorator;
    /**
     * Defaults to inbound and unchained, so once a decorator is set a start-side beak shows even
     * before setDirectionState is called.
     */
    private Direction direction = Direction.INBOUND;
    private boolean chained;

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this call the decorator would never run.
        setWillNotDraw(false);
    }

    public void setDecorator(BubbleDecorator decorator) {
        this.decorator = decorator;
        invalidate();
    }

    @Override
    public void setDirectionState(Direction direction, boolean chained) {
        this.direction = direction;
        this.chained = chained;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable background = getBackground();
        if (decorator != null) {
            // Only a ColorDrawable background yields a colour. Any other background, or none,
            // passes 0, which is fully transparent.
            decorator.draw(canvas, this, background instanceof ColorDrawable
                    ? ((ColorDrawable) background).getColor() : 0, direction, chained);
        }
    }
}
