package com.solvanor.android.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The place of the camera preview on the video call screens. */
public class CameraView extends View {

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
