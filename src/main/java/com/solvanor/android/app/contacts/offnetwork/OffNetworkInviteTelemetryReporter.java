package com.solvanor.android.app.contacts.offnetwork;

import com.solvanor.android.analytics.Analytics;
import com.solvanor.android.analytics.LogAttributeName;
import com.solvanor.android.analytics.LogEvent;
import com.solvanor.android.analytics.SkypeTelemetryEvent;

import javax.inject.Inject;

/** Reports each invitation sent to an off-network contact, with the way it was sent. */
public class OffNetworkInviteTelemetryReporter {

    private final Analytics analytics;

    @Inject
    public OffNetworkInviteTelemetryReporter(Analytics analytics) {
        this.analytics = analytics;
    }

    /** @param via PHONE, EMAIL, SHARE (a contact's share chooser) or NO_CONTACT */
    public void reportInviteSent(String via, boolean withServiceLink) {
        SkypeTelemetryEvent event = new SkypeTelemetryEvent(LogEvent.log_contact_off_network_invite);
        event.put(LogAttributeName.Resource_Type, via);
        event.put(LogAttributeName.Result, withServiceLink ? "service_link" : "download_url");
        analytics.report(event);
    }
}
