/*
 * Builds the telemetry event for native address book aggregation: the constructor tags it with the
 * aggregation log event and stores three contact counts plus the copy-to-address-book flag, each
 * under its own attribute name, exactly as passed and without validation.
 */
package com.solvanor.android.app.contacts;

import com.solvanor.android.analytics.LogAttributeName;
import com.solvanor.android.analytics.LogEvent;
import com.solvanor.android.analytics.SkypeTelemetryEvent;

public class AddressBookAgreggationTelemetryEvent extends SkypeTelemetryEvent {

    public AddressBookAgreggationTelemetryEvent(int noOfSkypeContacts, int noOfSkypeShortCircuitContacts, int noOfSkypeAggregatedContacts, boolean copyToAddressBookEnabled) {
        super(
            LogEvent.log_contact_list_native_address_book_aggregation);

        put(LogAttributeName.Skype_Contacts_Count,
                noOfSkypeContacts);
        put(LogAttributeName.Skype_ShortCircuit_Contacts_Count,
                noOfSkypeShortCircuitContacts);
        put(LogAttributeName.Skype_Aggregated_Contacts_Count,
                noOfSkypeAggregatedContacts);
        put(LogAttributeName.CopyToAddressBookEnabled,
                copyToAddressBookEnabled);
    }
}
