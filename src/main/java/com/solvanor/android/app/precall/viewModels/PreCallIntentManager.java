/*
 * Starts the pre-call, dialer and unanswered-call activities from the context it is given, and
 * shows end messages as toasts. The push and ringing entries both put the call's Properties into
 * the pre-call intent as extras.
 */
package com.solvanor.android.app.precall.viewModels;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.solvanor.android.app.calling.unansweredcall.UnansweredCallActivity;
import com.solvanor.android.app.calling.unansweredcall.UnansweredCallReason;
import com.solvanor.android.app.precall.PreCallActivity;
import com.solvanor.android.app.precall.models.PreCall;
import com.solvanor.android.app.precall.models.Properties;

/** Opens the screens that a pre-call leads to. */
public class PreCallIntentManager {
    private final Context context;

    public PreCallIntentManager(Context context) {
        this.context = context;
    }

    public void startPreCallFromPush(Properties props) {
        startPreCall(props);
    }

    public void startPreCallFromRinging(Properties props) {
        startPreCall(props);
    }

    private void startPreCall(Properties props) {
        // NEW_TASK is needed because PreCallDependencies supplies the application context, not an
        // Activity.
        context.startActivity(new Intent(context, PreCallActivity.class).putExtras(props.toBundle())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Tells why the call could not be made. */
    public void startAfterCallEnded(PreCall.LeaveReason reason) {
        // For LeaveReason NONE the message is the empty string, so the toast has no text.
        Toast.makeText(context, reason.getMessage(context), Toast.LENGTH_LONG).show();
    }

    /** Opens the phone's dialer with the number, e.g. an emergency number that the call may not reach. */
    public void startNumberDialer(String identity) {
        // ACTION_DIAL only fills in the number; the user still places the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + identity))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void startUnansweredCall(String identity, UnansweredCallReason reason) {
        // The reason travels as its enum name, and the identity goes under the key the pre-call
        // intent uses.
        context.startActivity(new Intent(context, UnansweredCallActivity.class)
                .putExtra(Properties.EXTRA_IDENTITY, identity)
                .putExtra(UnansweredCallActivity.EXTRA_REASON, reason.name())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
