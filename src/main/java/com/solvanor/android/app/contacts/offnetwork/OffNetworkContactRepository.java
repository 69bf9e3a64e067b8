/*
 * Holds the result of one asynchronous single-contact lookup and tells registered listeners when
 * the lookup ends. initializeAsync starts a query through ExternalContactQueryHelper. Its success
 * callback stores the contact item and notifies listeners with true; its failure callback sets a
 * failure flag and notifies them with false. Callers read the outcome later through
 * getOffNetworkContactItem and didLastOffNetworkContactQueryFail.
 */
package com.solvanor.android.app.contacts.offnetwork;

import android.support.annotation.Nullable;

import com.solvanor.android.app.contacts.ContactItem;
import com.solvanor.android.app.contacts.ExternalContactQueryHelper;
import com.solvanor.android.inject.PerActivity;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

@PerActivity
public class OffNetworkContactRepository {

    interface QueryCompleteListener {
        void onOffNetworkContactItemQueryComplete(boolean success);
    }

    private final ExternalContactQueryHelper externalContactQueryHelper;
    /**
     * A HashSet, so adding the same listener twice registers it once, and it is notified once per
     * event.
     */
    private final Set<QueryCompleteListener> listeners;
    private ContactItem offNetworkContactItem;
    private boolean lastOffNetworkContactQueryFailed;

    @Inject
    public OffNetworkContactRepository(ExternalContactQueryHelper externalContactQueryHelper) {
        this.externalContactQueryHelper = externalContactQueryHelper;
        listeners = new HashSet<>();
    }

    public void initializeAsync(String lookupKey) {
        // Cleared before each new query so the flag reflects only the latest attempt. The previous
        // contact item is kept until a new one arrives.
        lastOffNetworkContactQueryFailed = false;
        externalContactQueryHelper.querySingleContactAsync(lookupKey, new ExternalContactQueryHelper.ContactItemQueryListener() {
            @Override
            public void onContactItemQuery(ContactItem contactItem) {
                setOffNetworkContactItem(contactItem);
            }

            @Override
            public void onContactItemQueryFailure() {
                lastOffNetworkContactQueryFailed = true;
                for (QueryCompleteListener listener : listeners) {
                    listener.onOffNetworkContactItemQueryComplete(false);
                }
            }
        });
    }

    public void addListener(QueryCompleteListener listener) {
        listeners.add(listener);
    }

    public void removeListener(QueryCompleteListener listener) {
        listeners.remove(listener);
    }

    public boolean didLastOffNetworkContactQueryFail() {
        return lastOffNetworkContactQueryFailed;
    }

    @Nullable
    public ContactItem getOffNetworkContactItem() {
        return offNetworkContactItem;
    }

    private void setOffNetworkContactItem(ContactItem offNetworkContactItem) {
        // Reference comparison: delivering the same ContactItem object again changes nothing and
        // notifies no listener, so only a different object triggers a success callback.
        if (this.offNetworkContactItem == offNetworkContactItem) {
            return;
        }
        this.offNetworkContactItem = offNetworkContactItem;
        for (QueryCompleteListener listener : listeners) {
            listener.onOffNetworkContactItemQueryComplete(true);
        }
    }
}
