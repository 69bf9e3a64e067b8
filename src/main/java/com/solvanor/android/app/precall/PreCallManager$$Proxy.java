/*
 * Passes each ConversationListener.OnPropertyChange event it receives to the wrapped
 * PreCallManager's onEvent. The listener is registered once, when the proxy is built.
 */
package com.solvanor.android.app.precall;

import com.solvanor.android.gen.ConversationListener;
import com.solvanor.android.inject.Proxy;
import com.solvanor.android.inject.ProxyEventListener;

/** Hands the core library's conversation changes to the pre-call manager. */
public class PreCallManager$$Proxy extends Proxy {
    private final ProxyEventListener<ConversationListener.OnPropertyChange> onEventConversationListenerOnPropertyChange =
            new ProxyEventListener<ConversationListener.OnPropertyChange>(this, ConversationListener.OnPropertyChange.class, null, null) {
                @Override
                public void onEvent(ConversationListener.OnPropertyChange event) {
                    ((PreCallManager) getTarget()).onEvent(event);
                }
            };

    public PreCallManager$$Proxy(PreCallManager target) {
        super(target);
        // super(target) and the field initializers have already run by this line, so the listener
        // is set and getTarget returns the manager when events arrive.
        addListener(onEventConversationListenerOnPropertyChange);
    }
}
