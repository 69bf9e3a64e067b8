package com.solvanor.android.util.swift;

import com.solvanor.android.analytics.LogAttributeName;
import com.solvanor.android.analytics.LogEvent;
import com.solvanor.android.analytics.SkypeTelemetryEvent;

/** Reports that the user has used an action of a bot's card, by the action's type. */
public class SwiftCardUserActionTelemetryEvent extends SkypeTelemetryEvent {

    public SwiftCardUserActionTelemetryEvent(String botId, String actionType) {
        super(LogEvent.log_swift_card_user_action);
        put(LogAttributeName.BotId, botId);
        put(LogAttributeName.Swift_Card_Action_Type, actionType);
    }
}
