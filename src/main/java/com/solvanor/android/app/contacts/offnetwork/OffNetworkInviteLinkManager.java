package com.solvanor.android.app.contacts.offnetwork;

import android.os.Handler;
import android.support.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Gets a personal invite link from the invite link service when the configuration enables it. The
 * service answers a GET with the link as its body; when it is off, fails or does not answer within
 * the configured timeout, the listener gets null and the caller falls back to a download URL.
 */
public class OffNetworkInviteLinkManager {

    interface InviteLinkListener {
        void onInviteLink(@Nullable String link);
    }

    private final OffNetworkContactSettings settings;

    @Inject
    public OffNetworkInviteLinkManager(OffNetworkContactSettings settings) {
        this.settings = settings;
    }

    /** Answers once, on the handler's thread. */
    public void requestInviteLink(final Handler handler, final InviteLinkListener listener) {
        if (!settings.getInviteLinkServiceEnabled()) {
            listener.onInviteLink(null);
            return;
        }
        final int timeout = settings.getInviteLinkServiceTimeout();
        final String serviceUrl = settings.getInviteLinkServiceUrl();
        // only the first answer counts: the timeout's or the service's
        final AtomicBoolean answered = new AtomicBoolean();
        final Runnable timeoutAnswer = () -> {
            if (answered.compareAndSet(false, true)) {
                listener.onInviteLink(null);
            }
        };
        handler.postDelayed(timeoutAnswer, timeout);
        new Thread(() -> {
            final String link = fetchLink(serviceUrl, timeout);
            handler.post(() -> {
                if (answered.compareAndSet(false, true)) {
                    handler.removeCallbacks(timeoutAnswer);
                    listener.onInviteLink(link);
                }
            });
        }, "invite-link").start();
    }

    @Nullable
    private static String fetchLink(String serviceUrl, int timeout) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serviceUrl).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String link = reader.readLine();
                return link == null || link.trim().isEmpty() ? null : link.trim();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
