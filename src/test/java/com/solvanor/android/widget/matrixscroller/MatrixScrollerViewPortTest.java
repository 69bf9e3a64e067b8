/*
 * Checks the matrix MatrixScrollerViewPort reports to its update listener for 200x200 content in a
 * 1000x500 view. Both tests cover the default centre crop and FIT_CENTER, and a drag under
 * FIT_CENTER. The listener copies each reported matrix into the shared last array, and
 * scaleAndMove reads scale and translation from it.
 */
package com.solvanor.android.widget.matrixscroller;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Matrix;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MatrixScrollerViewPortTest {
    private final float[] last = new float[9];

    private float[] scaleAndMove() {
        return new float[] {last[Matrix.MSCALE_X], last[Matrix.MSCALE_Y], last[Matrix.MTRANS_X], last[Matrix.MTRANS_Y]};
    }

    @Test
    public void centreCropsAndFitCentresTheContent() {
        MatrixScrollerViewPort viewPort = new MatrixScrollerViewPort(RuntimeEnvironment.getApplication());
        viewPort.setOnMatrixUpdateListener((view, matrix) -> matrix.getValues(last));
        viewPort.layout(0, 0, 1000, 500);

        viewPort.setContentDimensions(200, 200);
        // Centre crop takes the larger ratio, max(1000/200, 500/200) = 5, so the content is
        // 1000x1000 and is moved up by (500 - 1000) / 2 = -250.
        assertArrayEquals(new float[] {5f, 5f, 0f, -250f}, scaleAndMove(), 0.001f);

        viewPort.setScaleType(MatrixScrollerViewPort.ScaleType.FIT_CENTER);
        // Fit centre takes the smaller ratio, 500/200 = 2.5, giving 500x500 centred across by
        // (1000 - 500) / 2 = 250.
        assertArrayEquals(new float[] {2.5f, 2.5f, 250f, 0f}, scaleAndMove(), 0.001f);
    }

    @Test
    public void dragInFitCentreLeavesTheContentInPlaceEvenWithPanningOn() {
        MatrixScrollerViewPort viewPort = new MatrixScrollerViewPort(RuntimeEnvironment.getApplication());
        viewPort.setOnMatrixUpdateListener((view, matrix) -> matrix.getValues(last));
        viewPort.layout(0, 0, 1000, 500);
        viewPort.setContentDimensions(200, 200, MatrixScrollerViewPort.ScaleType.FIT_CENTER);
        viewPort.setEnablePanning(true);
        // A down at x 500, then moves to 400 and 300 along y 250, 20 ms apart.
        for (int i = 0; i < 3; i++) {
            viewPort.dispatchTouchEvent(MotionEvent.obtain(0, i * 20,
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 500 - 100 * i, 250, 0));
        }
        // Unchanged after a 200-pixel drag: the fitted content has nowhere to pan.
        assertArrayEquals(new float[] {2.5f, 2.5f, 250f, 0f}, scaleAndMove(), 0.001f);
    }
}
