/*
 * Telemetry event names: SkypeTelemetryEvent passes name() on, so each constant's spelling is the
 * event name.
 */
package com.solvanor.android.analytics;

public enum LogEvent {
    log_swift_card_error, log_swift_card_user_action,
    log_signin_unified_login_button_click, log_signin_landing_screen_load, log_signin_if_exists,
    log_contact_list_native_address_book_aggregation, log_bot_profile_viewed,
    log_contact_off_network_invite
}
