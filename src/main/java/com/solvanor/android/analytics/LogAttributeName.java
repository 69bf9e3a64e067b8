/*
 * Attribute keys for telemetry events: SkypeTelemetryEvent.put stores each value under the
 * constant's name(), so renaming a constant changes the key that is sent.
 */
package com.solvanor.android.analytics;

public enum LogAttributeName {
    Swift_Card_Error_Type, Swift_Card_Error_Reason, Swift_Card_Action_Type,
    Id, Title, Uaid, Result, Resource, Resource_Type, Media_Store_Purchase_Source, Error_Code,
    Skype_Contacts_Count, Skype_ShortCircuit_Contacts_Count, Skype_Aggregated_Contacts_Count,
    CopyToAddressBookEnabled, Saw_Dialog, Prev_Login_Account_Name_Count, Landing_Screen_Login_Id_Type,
    Landing_Screen_Auto_Complete_Used_Position, Landing_Screen_Auto_Complete_Count, FromRecents,
    Event_Value, DisplayName, BotId, Msa_Sdk_Used_For_Login
}
