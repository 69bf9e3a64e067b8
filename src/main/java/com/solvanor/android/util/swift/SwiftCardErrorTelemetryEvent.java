/*
 * Builds one card-error telemetry event, filled at construction with the error type, bot id and
 * reason as attributes.
 */
package com.solvanor.android.util.swift;

import com.solvanor.android.analytics.LogAttributeName;
import com.solvanor.android.analytics.LogEvent;
import com.solvanor.android.analytics.SkypeTelemetryEvent;

/** Reports a card message from a bot that the chat can't show, and why. */
public class SwiftCardErrorTelemetryEvent extends SkypeTelemetryEvent {

    public enum ErrorType {
        InvalidCard, UnsupportedCard
    }

    public enum ErrorReason {
        InvalidMessage, Unsupported
    }

    public SwiftCardErrorTelemetryEvent(ErrorType errorType, String botId, ErrorReason errorReason) {
        super(LogEvent.log_swift_card_error);
        // The enum constants' names are sent as they are, so renaming a constant changes the
        // logged value.
        put(LogAttributeName.Swift_Card_Error_Type, errorType.name());
        put(LogAttributeName.BotId, botId);
        put(LogAttributeName.Swift_Card_Error_Reason, errorReason.name());
    }
}
