/*
 * Keeps a matrix that maps content of a given size into this view, along with its inverse and the
 * visible area in content coordinates, and hands a copy to the listener after each change. Changes
 * of content size, scale type or layout rebuild the matrix from scratch in recomputeMatrix, either
 * cropping and centering or fitting and centering. Touch events go through a GestureDetectorCompat
 * whose listener depends on the scale type and the panning flag. Drags pre-translate the matrix by
 * amounts converted to content units and clamped to the content, while flings drive an
 * OverScroller whose positions computeScroll applies through applyScroll. A double tap toggles
 * between the two scale types, which recenters the content.
 */
package com.solvanor.android.widget.matrixscroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A android.view.ViewGroup that provides a matrix that views can use to control their contents.
 * The matrix maps the content (whose dimensions are set through setContentDimensions) into the view
 * and is handed to the OnMatrixUpdatedListener whenever it changes.
 *
 * The ViewPort provides Pan/Scroll/Fling/DoubleTap gestures
*/
public class MatrixScrollerViewPort extends FrameLayout {

    /**
     * Replaced whenever the scale type or the panning flag changes; the chosen listener decides
     * whether drags and flings can move the content.
     */
    private GestureDetectorCompat gestureDetector;
    /**
     * Fling animator whose positions are the viewport's left and top in content coordinates, which
     * applyScroll reads back.
     */
    private OverScroller scroller;
    private Matrix matrix = new Matrix(); // transforms content coordinates
    // to the current location (and scale) inside the view.
    private Matrix inverseMatrix = new Matrix(); // transforms current coordinates of the view to
    // content coordinates. Used to store location and scale in respect to
    // the original content.
    private Matrix callbackMatrix = new Matrix();
    /**
     * Starts null, so the first setScaleType from initialize always counts as a change and builds
     * the gesture detector.
     */
    private ScaleType scaleType;
    /**
     * Set to the view bounds and then mapped through inverseMatrix into content coordinates;
     * onScroll clamps against it and onFling starts from it.
     */
    private RectF viewportRect = new RectF();
    /**
     * Content size with its origin at zero, so right and bottom double as width and height.
     */
    private Rect contentRect = new Rect();
    /**
     * Float copy of the content bounds, needed by setRectToRect in FIT_CENTER.
     */
    private RectF contentRectF = new RectF();
    /**
     * Scratch buffer for reading the scale factors of inverseMatrix.
     */
    private float [] matrixValues = new float[9];
    private boolean doubleTapEnabled = true;
    /**
     * Cleared by onDown and set by the first onScroll of a gesture.
     */
    private boolean scrollInProgress;
    private boolean panningEnabled = true;
    /**
     * Set when the size or scale type changes, and cleared by updateIfChanged once the matrix is
     * rebuilt.
     */
    private boolean contentChanged = false;

    /**
     * Receives callbackMatrix, which is refreshed from matrix before each call, so the listener
     * cannot alter the internal matrix.
     */
    private OnMatrixUpdatedListener matrixUpdateListener;

    /**
     * Double tap switches between these two values, and only CENTER_CROP with panning enabled gets
     * the drag and fling listener.
     */
    public enum ScaleType {
        /** The content is scaled keeping aspect ratio to have both dimensions equal to or greater
         * than the viewport's corresponding dimension. The content is then centered */
        CENTER_CROP,

        /** The content is scaled keeping aspect ratio to fit inside the viewport, and centered */
        FIT_CENTER
    }

    public MatrixScrollerViewPort(Context context) {
        super(context);
        initialize(context);
    }

    public MatrixScrollerViewPort(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public MatrixScrollerViewPort(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MatrixScrollerViewPort(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    public void setOnMatrixUpdateListener(OnMatrixUpdatedListener matrixUpdateListener) {
        this.matrixUpdateListener = matrixUpdateListener;
    }

    /**
     * Defaults to CENTER_CROP, so this also switches the view back from FIT_CENTER.
     */
    public void setContentDimensions(int width, int height) {
        setContentDimensions(width, height, ScaleType.CENTER_CROP);
    }

    /** Sets the current content dimension. Used internally by the gesture detector to compute swipe factor. */
    public void setContentDimensions(int width, int height, ScaleType scaleType) {
        // Only a real size change marks the matrix dirty, yet the listener is still notified on
        // every call.
        if (width != contentRect.width() || height != contentRect.height()) {
            contentRect.set(0, 0, width, height);
            contentChanged = true;
        }
        // The scale type goes first because it can also set contentChanged, which updateIfChanged
        // then consumes in a single rebuild.
        updateScaleType(scaleType);
        updateIfChanged();
        notifyMatrixUpdated();
    }

    public final ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        updateScaleType(scaleType);
        updateIfChanged();
        notifyMatrixUpdated();
    }

    /**
     * Does nothing when the type is unchanged; otherwise it swaps in a detector suited to the type
     * (drag and fling only for CENTER_CROP with panning on, taps and double taps otherwise) and
     * marks the matrix dirty.
     */
    private void updateScaleType(ScaleType newScaleType) {
        if (scaleType != newScaleType) {
            scaleType = newScaleType;
            switch (newScaleType) {
                case CENTER_CROP:
                    if (panningEnabled) {
                        gestureDetector = new GestureDetectorCompat(getContext(), new ScrollFlingGestureListener());
                    } else {
                        gestureDetector = new GestureDetectorCompat(getContext(), new TapGestureListener());
                    }
                    break;
                case FIT_CENTER:
                    gestureDetector = new GestureDetectorCompat(getContext(), new TapGestureListener());
                    break;
                default:
                    throw new IllegalStateException("Unsupported scale type " + newScaleType);
            }
            gestureDetector.setIsLongpressEnabled(false);
            contentChanged = true;
        }

    }

    /**
     * A rebuild resets the matrix to its centered state and discards any pan, so it runs only when
     * flagged.
     */
    private void updateIfChanged() {
        if (contentChanged) {
            recomputeMatrix();
            contentChanged = false;
        }
    }

    private void notifyMatrixUpdated() {
        if (matrixUpdateListener != null) {
            callbackMatrix.set(matrix);
            matrixUpdateListener.onMatrixUpdated(this, callbackMatrix);
        }
    }

    public void setEnableDoubleTap(boolean enableDoubleTap) {
        doubleTapEnabled = enableDoubleTap;
    }

    /**
     * Builds the new detector at once but leaves the scale type and the matrix untouched.
     */
    public void setEnablePanning(boolean enablePanning) {
        panningEnabled = enablePanning;
        if (panningEnabled && scaleType == ScaleType.CENTER_CROP) {
            // if we have previously set gestureDetector to TapGestureListener, we need to re-instantiate
            // in order for new Listener to get accepted
            gestureDetector = new GestureDetectorCompat(getContext(), new ScrollFlingGestureListener());
        } else {
            gestureDetector = new GestureDetectorCompat(getContext(), new TapGestureListener());
        }
    }

    /**
     * Only a change of bounds triggers a rebuild, which also resets any pan to the centered
     * position.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed) {
            recomputeMatrix();
            notifyMatrixUpdated();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // ACTION_DOWN is never intercepted, so it still reaches the children; the gesture detector sees it anyway
        return gestureDetector.onTouchEvent(event) && event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handle directly gesture down. Otherwise following gestures won't be detected.
        return event.getActionMasked() == MotionEvent.ACTION_DOWN || gestureDetector.onTouchEvent(event);
    }

    /**
     * The framework calls this while drawing, and each call advances a running fling by one step
     * through applyScroll.
     */
    @Override
    public void computeScroll() {
        applyScroll();
    }

    /**
     * The scroller must exist before setScaleType builds the detector; at this point the view has
     * no size, so recomputeMatrix does nothing until onLayout.
     */
    private void initialize(Context context) {
        scroller = new OverScroller(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Recomputes the matrix for the current scale type from the view and content sizes,
     * and sets viewportRect to the visible area in content coordinates.
     * Does nothing until both the view and the content have a size.
     */
    private void recomputeMatrix() {

        if (getWidth() > 0 && getHeight() > 0 && contentRect.right > 0 && contentRect.bottom > 0) {
            viewportRect.set(0, 0, getWidth(), getHeight());
            int viewportW = getWidth(),
                    viewportH = getHeight(),
                    contentW = contentRect.right,
                    contentH = contentRect.bottom;

            switch (scaleType) {
                case CENTER_CROP: {
                    // maximal scale factor that satisfies bounds
                    float scaleX = viewportW / (float) contentW;
                    float scaleY = viewportH / (float) contentH;
                    float scale;
                    float moveX = 0;
                    float moveY = 0;

                    // Comparing cross products avoids division and picks the larger scale, so the
                    // content covers the view. Example: view 1000x500 and content 200x200 give
                    // 200000 > 100000, so scale is 5, the content becomes 1000x1000, moveY =
                    // 0.5*(500-1000) = -250, and viewportRect maps to 0,50,200,150.
                    if (viewportW * contentH > viewportH * contentW) {
                        // horizontal match
                        scale = scaleX;
                        moveY = 0.5f * (viewportH - contentH * scale); // content is scaled. Move it so it is centered vertically
                    } else {
                        // vertical match
                        scale = scaleY;
                        moveX = 0.5f * (viewportW - contentW * scale); // content is scaled. Move it so it is centered horizontally
                    }

                    matrix.reset();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate(moveX, moveY);
                    break;
                }

                case FIT_CENTER:
                    contentRectF.set(0, 0, contentW, contentH);
                    viewportRect.set(0, 0, getWidth(), getHeight());
                    // CENTER picks the smaller scale and centers the content. With the same
                    // 1000x500 view and 200x200 content, the scale is 2.5, x shifts by 250, and
                    // viewportRect becomes -100,0,300,200, which is wider than the content.
                    matrix.setRectToRect(contentRectF, viewportRect, Matrix.ScaleToFit.CENTER);
                    break;

                default:
                    throw new IllegalStateException("Unsupported scale type " + scaleType);
            }

            // If inversion fails, viewportRect keeps the view's pixel bounds.
            if (matrix.invert(inverseMatrix)) {
                // viewportRect becomes the boundaries of the viewport in content coordinates.
                inverseMatrix.mapRect(viewportRect);
            }
        }

    }

    /**
     * Applies the scroller's scroll offset to the current matrix, and adjusts viewportRect accordingly
     */
    private void applyScroll() {
        // computeScrollOffset returns false once the fling has ended, so nothing moves and no one
        // is notified after that.
        if (scroller.computeScrollOffset()) {
            // Translate the current matrix to the scroll position.
            // That means drawing the same viewport, but starting a bit ahead.
            float viewportDX = scroller.getCurrX() - viewportRect.left;
            float viewportDY = scroller.getCurrY() - viewportRect.top;
            // preTranslate works in content units, matching the scroller. Example:
            // viewportRect.left 50 and currX 80 give a delta of 30, so content x 80 now lands at
            // view x 0.
            matrix.preTranslate(-viewportDX, -viewportDY);
            // The viewport is recomputed from the view bounds rather than shifted, so it stays
            // exactly the inverse image of the new matrix.
            viewportRect.set(0, 0, getWidth(), getHeight());
            if (matrix.invert(inverseMatrix)) {
                inverseMatrix.mapRect(viewportRect);
            }
            notifyMatrixUpdated();
            ViewCompat.postInvalidateOnAnimation(MatrixScrollerViewPort.this);
        }
    }

    /**
     * Used for FIT_CENTER and when panning is off; it reacts only to taps and double taps, so the
     * content cannot be dragged.
     */
    private final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * With a click listener set, the up counts as handled, so onInterceptTouchEvent takes the
         * gesture away from the children.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return hasOnClickListeners();
        }

        /**
         * Runs only after the double-tap timeout passes with no second tap, so a double tap never
         * also triggers a click.
         */
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return callOnClick();
        }

        /**
         * This callback also receives the down and move events of the second tap; acting only on
         * its ACTION_UP toggles the scale type once per double tap.
         */
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            if (doubleTapEnabled && e.getActionMasked() == MotionEvent.ACTION_UP) {
                if (scaleType == ScaleType.CENTER_CROP) {
                    setScaleType(ScaleType.FIT_CENTER);
                } else {
                    setScaleType(ScaleType.CENTER_CROP);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Used for CENTER_CROP with panning on; drags and flings move the viewport across the content,
     * stopping at its edges.
     */
    private final class ScrollFlingGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // a new gesture stops any running fling and starts a new scroll
            scrollInProgress = false;
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // the tap is handled only if a click listener is set
            return hasOnClickListeners();
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return callOnClick();
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            if (doubleTapEnabled && e.getActionMasked() == MotionEvent.ACTION_UP) {
                if (scaleType == ScaleType.CENTER_CROP) {
                    setScaleType(ScaleType.FIT_CENTER);
                } else {
                    setScaleType(ScaleType.CENTER_CROP);
                }
                return true;
            }
            return false;
        }

        /**
         * dx and dy are view pixels since the previous event, positive when the finger moves left
         * or up, which moves the viewport right or down.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            // A drag stops any running fling, so the two never move the matrix at the same time.
            scroller.forceFinished(true);
            if (!scrollInProgress) {
                // the first scroll event of a gesture is skipped
                scrollInProgress = true;
            } else {
                matrix.invert(inverseMatrix);
                inverseMatrix.getValues(matrixValues);
                // The inverse scale turns pixels into content units: at scale 5, a 10 px drag
                // moves the viewport 2 units.
                dx *= matrixValues[Matrix.MSCALE_X];
                dy *= matrixValues[Matrix.MSCALE_Y];
                // do not allow to move out of boundaries
                if (dx > 0 && viewportRect.right + dx > contentRect.right) {
                    // Example: with viewport right at 190, content right at 200 and dx 15, dx is
                    // cut to 10 so the viewport stops at the edge.
                    dx = contentRect.right - viewportRect.right;
                } else if (dx < 0 && viewportRect.left + dx < 0){
                    dx = -viewportRect.left;
                }

                if (dy > 0 && viewportRect.bottom + dy > contentRect.bottom) {
                    dy = contentRect.bottom - viewportRect.bottom;
                } else if (dy < 0 && viewportRect.top + dy < 0){
                    dy = -viewportRect.top;
                }
                // update matrix
                matrix.preTranslate(-dx, -dy);

                //update viewport
                viewportRect.set(0, 0, getWidth(), getHeight());
                if (matrix.invert(inverseMatrix)) {
                    inverseMatrix.mapRect(viewportRect);
                }

                notifyMatrixUpdated();
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            applyScroll(); //force "committing" pending scroll changes
            scroller.forceFinished(true);

            // The rounded viewport origin, in content coordinates, is the fling's start, matching
            // the coordinates applyScroll expects.
            int startX = (int) (viewportRect.left + 0.5f);
            int startY = (int) (viewportRect.top + 0.5f);

            matrix.invert(inverseMatrix);
            inverseMatrix.getValues(matrixValues);
            // Velocities are converted from pixels to content units per second using the inverse
            // scale.
            int velocityX = (int) (matrixValues[Matrix.MSCALE_X] * vx + 0.5f);
            int velocityY = (int) (matrixValues[Matrix.MSCALE_Y] * vy + 0.5f);

            int minX = 0;
            // The limits keep the viewport inside the content: content 200 tall with a viewport
            // 100 tall gives maxY 100, and equal widths of 200 give maxX 0, so the fling has no
            // horizontal travel.
            int maxX = (int) (contentRect.width() - viewportRect.width());
            int minY = 0;
            int maxY = (int) (contentRect.height() - viewportRect.height());

            // The scroller moves the viewport, so the velocities are inverted
            velocityX = -velocityX;
            velocityY = -velocityY;

            scroller.fling(
                    startX,
                    startY,
                    velocityX,
                    velocityY,
                    minX,
                    maxX,
                    minY,
                    maxY
            );

            ViewCompat.postInvalidateOnAnimation(MatrixScrollerViewPort.this);
            return true;
        }
    }

    /**
     * values is callbackMatrix, which is reused for every notification, so a listener that needs
     * the values later must copy them.
     */
    public static interface OnMatrixUpdatedListener {
        void onMatrixUpdated(MatrixScrollerViewPort matrixScrollerViewPort, Matrix values);
    }
}
