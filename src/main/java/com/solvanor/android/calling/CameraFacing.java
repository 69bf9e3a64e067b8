package com.solvanor.android.calling;

/** Which camera a video call can use; NONE when there is none. */
public enum CameraFacing {
    NONE, FRONT, BACK
}
