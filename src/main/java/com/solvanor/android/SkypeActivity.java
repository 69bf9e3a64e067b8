package com.solvanor.android;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.solvanor.android.util.permission.OnRequestPermissionsResult;

/**
 * The base of the app's screens: hands the system's answer to a permission request on to the event
 * bus, where {@code PermissionRequestStorage} gives it to the request's handler.
 */
public class SkypeActivity extends AppCompatActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SkypeApplication.getComponent(this).eventBus()
                .sendEvent(new OnRequestPermissionsResult(requestCode, permissions, grantResults));
    }
}
