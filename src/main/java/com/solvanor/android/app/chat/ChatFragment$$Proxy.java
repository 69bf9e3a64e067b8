/*
 * Connects a ChatFragment to an event framework and to its inflated views. The constructor sets a
 * default lifecycle state, registers many ProxyEventListener fields and a smaller set of
 * EventFilter fields, and adds a string flag. Each listener casts getTarget() to ChatFragment and
 * forwards the event to the fragment's onEvent overload for that exact event type. Each filter
 * does the same with the fragment's onAcceptEvent overload and returns its boolean, and every
 * filtered event class also has a listener field of its own. injectViews fills the fragment's view
 * fields from layout ids after the base class runs, and clearViews nulls the same fields, so the
 * two methods must stay in step.
 */
package com.solvanor.android.app.chat;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.solvanor.android.SkypeFragment$$Proxy;
import com.solvanor.android.app.R;
import com.solvanor.android.event.EventFilter;
import com.solvanor.android.inject.EventThread;
import com.solvanor.android.inject.LifecycleState;
import com.solvanor.android.inject.ProxyEventListener;

/**
 * Holds no state of its own beyond the anonymous listener and filter objects; the view references
 * it manages are fields of the target fragment, reached through getTarget() on each use.
 */
public class ChatFragment$$Proxy extends SkypeFragment$$Proxy
{
  
    /**
     * Java runs the field initializers below after super(target) returns and before the first
     * statement of this body, so every listener and filter object already exists when it is passed
     * to addListener or addFilter.
     */
    public ChatFragment$$Proxy(ChatFragment target){
        super(target);
        // Set before any listener is added. Three listeners are built with LifecycleState.CREATED
        // as their own state argument, while all the others pass null there.
        setDefaultLifecycleState(LifecycleState.STARTED);
        // Registrations are not grouped by event source, and a filter is not always next to its
        // listener. For example, the OnTranscribedMessage filter is added on the next line, while
        // its listener is added near the end of this constructor.
        addListener(onEventOnMediaUploadStatusChange);
        // Each addFilter call names the event class explicitly, while addListener takes only the
        // object, because each listener already received its class literal in its own constructor
        // call below.
        addFilter(com.solvanor.android.gen.TranslatorListener.OnTranscribedMessage.class, onAcceptEventTranslatorListenerOnTranscribedMessage);
        addListener(onEventOnMediaDownloadCriticalError);
        addFilter(com.solvanor.android.gen.SmsListener.OnPropertyChange.class, onAcceptEventSmsListenerOnPropertyChange);
        // This listener, onEventParticipantListenerOnPropertyChange and
        // onEventOnTranslatorSettingsChanged are the ones whose lifecycle-state argument is
        // LifecycleState.CREATED rather than null.
        addListener(onEventConversationListenerOnParticipantListChange);
        addListener(onEventOnProfileDrawerStateChanged);
        addListener(onEventSkyLibListenerOnConversationListChange);
        addListener(onEventOnMediaThumbnailLinkStatusChange);
        addListener(onEventSkyLibListenerOnEmoticonListUpdated);
        addListener(onEventOnMediaSaveToGalleryErrorEvent);
        addListener(onEventSmsListenerOnPropertyChange);
        addListener(onEventContactListenerOnPropertyChange);
        addListener(onEventOnTranslatorSettingsChanged);
        addListener(onEventVideoMessageListenerOnThumbnailPath);
        addFilter(com.solvanor.android.gen.ContactGroupListener.OnChange.class, onAcceptEventContactGroupListenerOnChange);
        addFilter(com.solvanor.android.gen.SkyLibListener.OnContactGroupMembershipChanged.class, onAcceptEventSkyLibListenerOnContactGroupMembershipChanged);
        addListener(onEventOnMediaDefaultLinkUpdate);
        // This listener and the ones for message property changes, video message property changes,
        // video message thumbnail paths and transfer property changes pass EventThread.BACKGROUND
        // as the thread argument; all other listeners here pass null for it.
        addListener(onEventVoicemailListenerOnPropertyChange);
        addFilter(com.solvanor.android.gen.MessageListener.OnPropertyChange.class, onAcceptEventMessageListenerOnPropertyChange);
        addListener(onEventOnTabInfoReady);
        addListener(onEventSkyLibListenerOnObjectPropertyChangeWithValue);
        addFilter(com.solvanor.android.gen.ConversationListener.OnPropertyChange.class, onAcceptEventConversationListenerOnPropertyChange);
        addListener(onEventTransferListenerOnPropertyChange);
        addListener(onEventOnTranslateMessage);
        addListener(onEventVideoMessageListenerOnPropertyChange);
        addFilter(com.solvanor.android.gen.SkyLibListener.OnConversationListChange.class, onAcceptEventSkyLibListenerOnConversationListChange);
        addListener(onEventSkyLibListenerOnContactGroupMembershipChanged);
        addListener(onEventSpannedStringCacheOnCleared);
        addListener(onEventParticipantListenerOnPropertyChange);
        addListener(onEventContactGroupListenerOnChange);
        addListener(onEventOnContactRemoved);
        addFilter(com.solvanor.android.gen.SkyLibListener.OnMessage.class, onAcceptEventSkyLibListenerOnMessage);
        addListener(onEventTranslatorListenerOnTranslatorStatusChanged);
        addListener(onEventSkyLibListenerOnMessage);
        addFilter(com.solvanor.android.gen.ConversationListener.OnCapabilitiesChanged.class, onAcceptEventConversationListenerOnCapabilitiesChanged);
        addFilter(com.solvanor.android.gen.SkyLibListener.OnObjectPropertyChangeWithValue.class, onAcceptEventSkyLibListenerOnObjectPropertyChangeWithValue);
        addListener(onEventConversationListenerOnCapabilitiesChanged);
        addListener(onEventMessageListenerOnPropertyChange);
        addFilter(com.solvanor.android.gen.ContactListener.OnPropertyChange.class, onAcceptEventContactListenerOnPropertyChange);
        addListener(onEventTranslatorListenerOnTranscribedMessage);
        addListener(onEventOnMediaUploadProgress);
        addListener(onEventOnContactBlocked);
        addListener(onEventMediaDocumentListenerOnMetadataUpdated);
        addListener(onEventConversationListenerOnPropertyChange);
        // The flag is a bare string literal, so the compiler cannot check its spelling against any
        // other use of the same string.
        addAnnotationFlag("RequireSignedIn");
    }

    /**
     * Returns whatever ChatFragment.onAcceptEvent returns for this event. The static type of o
     * selects the conversation OnPropertyChange overload, which is separate from the message,
     * contact and SMS OnPropertyChange overloads. Its listener,
     * onEventConversationListenerOnPropertyChange, is the last one added in the constructor.
     */
    private EventFilter<com.solvanor.android.gen.ConversationListener.OnPropertyChange> onAcceptEventConversationListenerOnPropertyChange = new EventFilter<com.solvanor.android.gen.ConversationListener.OnPropertyChange>() {
        @Override
        public boolean accept(com.solvanor.android.gen.ConversationListener.OnPropertyChange o) {
            return ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onAcceptEvent(o);
        }
    };

    /**
     * Paired only by event class with onEventConversationListenerOnCapabilitiesChanged. Both
     * depend on ChatFragment declaring an onAcceptEvent and an onEvent overload that take
     * OnCapabilitiesChanged; removing either overload breaks compilation here.
     */
    private EventFilter<com.solvanor.android.gen.ConversationListener.OnCapabilitiesChanged> onAcceptEventConversationListenerOnCapabilitiesChanged = new EventFilter<com.solvanor.android.gen.ConversationListener.OnCapabilitiesChanged>() {
        @Override
        public boolean accept(com.solvanor.android.gen.ConversationListener.OnCapabilitiesChanged o) {
            return ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onAcceptEvent(o);
        }
    };

    /**
     * EventFilter takes no thread argument, so nothing in this object selects a thread for accept.
     * The matching listener, by contrast, passes EventThread.BACKGROUND.
     */
    private EventFilter<com.solvanor.android.gen.MessageListener.OnPropertyChange> onAcceptEventMessageListenerOnPropertyChange = new EventFilter<com.solvanor.android.gen.MessageListener.OnPropertyChange>() {
        @Override
        public boolean accept(com.solvanor.android.gen.MessageListener.OnPropertyChange o) {
            return ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onAcceptEvent(o);
        }
    };

    /**
     * Adds no logic of its own. Any rule about which OnObjectPropertyChangeWithValue events pass
     * must therefore be changed in ChatFragment.onAcceptEvent, not here.
     */
    private EventFilter<com.solvanor.android.gen.SkyLibListener.OnObjectPropertyChangeWithValue> onAcceptEventSkyLibListenerOnObjectPropertyChangeWithValue = new EventFilter<com.solvanor.android.gen.SkyLibListener.OnObjectPropertyChangeWithValue>() {
        @Override
        public boolean accept(com.solvanor.android.gen.SkyLibListener.OnObjectPropertyChangeWithValue o) {
            return ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onAcceptEvent(o);
        }
    };

    /**
     * The class literal in the constructor's addFilter call and this field's generic type are
     * written separately. A change to the event type must be made in both places, or the call no
     * longer matches the filter.
     */
    private EventFilter<com.solvanor.android.gen.ContactGroupListener.OnChange> onAcceptEventContactGroupListenerOnChange = new EventFilter<com.solvanor.android.gen.ContactGroupListener.OnChange>() {
        @Override
        public boolean accept(com.solvanor.android.gen.ContactGroupListener.OnChange o) {
            return ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onAcceptEvent(o);
        }
    };

    /**
     * Uses ChatFragment$$Proxy.this rather than this, because inside the anonymous class a bare
     * this is the EventFilter instance, which has no getTarget().
     */
    private EventFilter<com.solvanor.android.gen.SkyLibListener.OnMessage> onAcceptEventSkyLibListenerOnMessage = new EventFilter<com.solvanor.android.gen.SkyLibListener.OnMessage>() {
        @Override
        public boolean accept(com.solvanor.android.gen.SkyLibListener.OnMessage o) {
            return ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onAcceptEvent(o);
        }
    };

    /**
     * The cast relies on getTarget() returning the ChatFragment handed to the constructor; any
     * other object would make this line throw ClassCastException on each call.
     */
    private EventFilter<com.solvanor.android.gen.ContactListener.OnPropertyChange> onAcceptEventContactListenerOnPropertyChange = new EventFilter<com.solvanor.android.gen.ContactListener.OnPropertyChange>() {
        @Override
        public boolean accept(com.solvanor.android.gen.ContactListener.OnPropertyChange o) {
            return ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onAcceptEvent(o);
        }
    };

    /**
     * Added second in the constructor, while its listener,
     * onEventTranslatorListenerOnTranscribedMessage, is among the last registrations.
     */
    private EventFilter<com.solvanor.android.gen.TranslatorListener.OnTranscribedMessage> onAcceptEventTranslatorListenerOnTranscribedMessage = new EventFilter<com.solvanor.android.gen.TranslatorListener.OnTranscribedMessage>() {
        @Override
        public boolean accept(com.solvanor.android.gen.TranslatorListener.OnTranscribedMessage o) {
            return ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onAcceptEvent(o);
        }
    };

    /**
     * Held in a private field for the proxy's lifetime, like its listener
     * onEventSkyLibListenerOnContactGroupMembershipChanged. Each registration therefore keeps
     * referring to one object instead of a fresh one per call.
     */
    private EventFilter<com.solvanor.android.gen.SkyLibListener.OnContactGroupMembershipChanged> onAcceptEventSkyLibListenerOnContactGroupMembershipChanged = new EventFilter<com.solvanor.android.gen.SkyLibListener.OnContactGroupMembershipChanged>() {
        @Override
        public boolean accept(com.solvanor.android.gen.SkyLibListener.OnContactGroupMembershipChanged o) {
            return ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onAcceptEvent(o);
        }
    };

    /**
     * Delegates the SMS property check; the matching listener passes null for both its state and
     * thread arguments.
     */
    private EventFilter<com.solvanor.android.gen.SmsListener.OnPropertyChange> onAcceptEventSmsListenerOnPropertyChange = new EventFilter<com.solvanor.android.gen.SmsListener.OnPropertyChange>() {
        @Override
        public boolean accept(com.solvanor.android.gen.SmsListener.OnPropertyChange o) {
            return ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onAcceptEvent(o);
        }
    };

    /**
     * Last of the filter fields. A newly filtered event needs a field like this, an addFilter call
     * with its class, a listener field and addListener call, and both an onAcceptEvent and an
     * onEvent overload in ChatFragment.
     */
    private EventFilter<com.solvanor.android.gen.SkyLibListener.OnConversationListChange> onAcceptEventSkyLibListenerOnConversationListChange = new EventFilter<com.solvanor.android.gen.SkyLibListener.OnConversationListChange>() {
        @Override
        public boolean accept(com.solvanor.android.gen.SkyLibListener.OnConversationListChange o) {
            return ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onAcceptEvent(o);
        }
    };

    /**
     * The constructor arguments are the owning proxy, the event class, a lifecycle state and a
     * thread. Here the state is LifecycleState.CREATED and the thread is null.
     */
    private ProxyEventListener<com.solvanor.android.gen.ConversationListener.OnParticipantListChange> onEventConversationListenerOnParticipantListChange = new ProxyEventListener<com.solvanor.android.gen.ConversationListener.OnParticipantListChange>(this, com.solvanor.android.gen.ConversationListener.OnParticipantListChange.class, LifecycleState.CREATED, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.ConversationListener.OnParticipantListChange o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * getTarget() is read on every delivery rather than captured when the listener is built, so
     * the cast and the call use whatever target the proxy holds at that moment.
     */
    private ProxyEventListener<com.solvanor.android.gen.ConversationListener.OnCapabilitiesChanged> onEventConversationListenerOnCapabilitiesChanged = new ProxyEventListener<com.solvanor.android.gen.ConversationListener.OnCapabilitiesChanged>(this, com.solvanor.android.gen.ConversationListener.OnCapabilitiesChanged.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.ConversationListener.OnCapabilitiesChanged o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    private ProxyEventListener<com.solvanor.android.gen.ConversationListener.OnPropertyChange> onEventConversationListenerOnPropertyChange = new ProxyEventListener<com.solvanor.android.gen.ConversationListener.OnPropertyChange>(this, com.solvanor.android.gen.ConversationListener.OnPropertyChange.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.ConversationListener.OnPropertyChange o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Message property changes pass EventThread.BACKGROUND for the thread, and the same class also
     * has the filter onAcceptEventMessageListenerOnPropertyChange.
     */
    private ProxyEventListener<com.solvanor.android.gen.MessageListener.OnPropertyChange> onEventMessageListenerOnPropertyChange = new ProxyEventListener<com.solvanor.android.gen.MessageListener.OnPropertyChange>(this, com.solvanor.android.gen.MessageListener.OnPropertyChange.class, null, EventThread.BACKGROUND) {
        @Override
        public void onEvent(com.solvanor.android.gen.MessageListener.OnPropertyChange o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * No null check is made on o or on the target; both are passed straight to the fragment's
     * overload for OnObjectPropertyChangeWithValue.
     */
    private ProxyEventListener<com.solvanor.android.gen.SkyLibListener.OnObjectPropertyChangeWithValue> onEventSkyLibListenerOnObjectPropertyChangeWithValue = new ProxyEventListener<com.solvanor.android.gen.SkyLibListener.OnObjectPropertyChangeWithValue>(this, com.solvanor.android.gen.SkyLibListener.OnObjectPropertyChangeWithValue.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.SkyLibListener.OnObjectPropertyChangeWithValue o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * One of the background-thread listeners, and it has no filter for its class.
     */
    private ProxyEventListener<com.solvanor.android.gen.VoicemailListener.OnPropertyChange> onEventVoicemailListenerOnPropertyChange = new ProxyEventListener<com.solvanor.android.gen.VoicemailListener.OnPropertyChange>(this, com.solvanor.android.gen.VoicemailListener.OnPropertyChange.class, null, EventThread.BACKGROUND) {
        @Override
        public void onEvent(com.solvanor.android.gen.VoicemailListener.OnPropertyChange o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Shares the VideoMessageListener source with onEventVideoMessageListenerOnThumbnailPath, and
     * both pass EventThread.BACKGROUND.
     */
    private ProxyEventListener<com.solvanor.android.gen.VideoMessageListener.OnPropertyChange> onEventVideoMessageListenerOnPropertyChange = new ProxyEventListener<com.solvanor.android.gen.VideoMessageListener.OnPropertyChange>(this, com.solvanor.android.gen.VideoMessageListener.OnPropertyChange.class, null, EventThread.BACKGROUND) {
        @Override
        public void onEvent(com.solvanor.android.gen.VideoMessageListener.OnPropertyChange o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Passes null for state and thread; its class is also registered with
     * onAcceptEventSkyLibListenerOnContactGroupMembershipChanged.
     */
    private ProxyEventListener<com.solvanor.android.gen.SkyLibListener.OnContactGroupMembershipChanged> onEventSkyLibListenerOnContactGroupMembershipChanged = new ProxyEventListener<com.solvanor.android.gen.SkyLibListener.OnContactGroupMembershipChanged>(this, com.solvanor.android.gen.SkyLibListener.OnContactGroupMembershipChanged.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.SkyLibListener.OnContactGroupMembershipChanged o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * The onEvent overload is chosen at compile time from the parameter type
     * OnConversationListChange, not from the runtime class of o.
     */
    private ProxyEventListener<com.solvanor.android.gen.SkyLibListener.OnConversationListChange> onEventSkyLibListenerOnConversationListChange = new ProxyEventListener<com.solvanor.android.gen.SkyLibListener.OnConversationListChange>(this, com.solvanor.android.gen.SkyLibListener.OnConversationListChange.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.SkyLibListener.OnConversationListChange o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Incoming SkyLib messages have both this listener and a filter, so ChatFragment must provide
     * onAcceptEvent and onEvent overloads for OnMessage.
     */
    private ProxyEventListener<com.solvanor.android.gen.SkyLibListener.OnMessage> onEventSkyLibListenerOnMessage = new ProxyEventListener<com.solvanor.android.gen.SkyLibListener.OnMessage>(this, com.solvanor.android.gen.SkyLibListener.OnMessage.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.SkyLibListener.OnMessage o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * SMS property changes pass null for the thread argument, unlike the message property listener
     * above, which passes EventThread.BACKGROUND.
     */
    private ProxyEventListener<com.solvanor.android.gen.SmsListener.OnPropertyChange> onEventSmsListenerOnPropertyChange = new ProxyEventListener<com.solvanor.android.gen.SmsListener.OnPropertyChange>(this, com.solvanor.android.gen.SmsListener.OnPropertyChange.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.SmsListener.OnPropertyChange o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Translator status changes have no filter and go straight to the fragment's overload.
     */
    private ProxyEventListener<com.solvanor.android.gen.TranslatorListener.OnTranslatorStatusChanged> onEventTranslatorListenerOnTranslatorStatusChanged = new ProxyEventListener<com.solvanor.android.gen.TranslatorListener.OnTranslatorStatusChanged>(this, com.solvanor.android.gen.TranslatorListener.OnTranslatorStatusChanged.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.TranslatorListener.OnTranslatorStatusChanged o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Contact property changes pair with onAcceptEventContactListenerOnPropertyChange by class and
     * pass null for state and thread.
     */
    private ProxyEventListener<com.solvanor.android.gen.ContactListener.OnPropertyChange> onEventContactListenerOnPropertyChange = new ProxyEventListener<com.solvanor.android.gen.ContactListener.OnPropertyChange>(this, com.solvanor.android.gen.ContactListener.OnPropertyChange.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.ContactListener.OnPropertyChange o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Transfer property changes use EventThread.BACKGROUND as the thread argument, matching the
     * message, voicemail and video message listeners.
     */
    private ProxyEventListener<com.solvanor.android.gen.TransferListener.OnPropertyChange> onEventTransferListenerOnPropertyChange = new ProxyEventListener<com.solvanor.android.gen.TransferListener.OnPropertyChange>(this, com.solvanor.android.gen.TransferListener.OnPropertyChange.class, null, EventThread.BACKGROUND) {
        @Override
        public void onEvent(com.solvanor.android.gen.TransferListener.OnPropertyChange o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Has no lifecycle state, no thread argument, and no filter for OnEmoticonListUpdated.
     */
    private ProxyEventListener<com.solvanor.android.gen.SkyLibListener.OnEmoticonListUpdated> onEventSkyLibListenerOnEmoticonListUpdated = new ProxyEventListener<com.solvanor.android.gen.SkyLibListener.OnEmoticonListUpdated>(this, com.solvanor.android.gen.SkyLibListener.OnEmoticonListUpdated.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.SkyLibListener.OnEmoticonListUpdated o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Media document metadata updates forward unchanged, with null for state and thread.
     */
    private ProxyEventListener<com.solvanor.android.gen.MediaDocumentListener.OnMetadataUpdated> onEventMediaDocumentListenerOnMetadataUpdated = new ProxyEventListener<com.solvanor.android.gen.MediaDocumentListener.OnMetadataUpdated>(this, com.solvanor.android.gen.MediaDocumentListener.OnMetadataUpdated.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.MediaDocumentListener.OnMetadataUpdated o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * The listener for OnTranscribedMessage; its filter shares the event class and is added near
     * the top of the constructor.
     */
    private ProxyEventListener<com.solvanor.android.gen.TranslatorListener.OnTranscribedMessage> onEventTranslatorListenerOnTranscribedMessage = new ProxyEventListener<com.solvanor.android.gen.TranslatorListener.OnTranscribedMessage>(this, com.solvanor.android.gen.TranslatorListener.OnTranscribedMessage.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.TranslatorListener.OnTranscribedMessage o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Built with LifecycleState.CREATED, like the participant list listener, while the other
     * generated listener classes here pass null.
     */
    private ProxyEventListener<com.solvanor.android.gen.ParticipantListener.OnPropertyChange> onEventParticipantListenerOnPropertyChange = new ProxyEventListener<com.solvanor.android.gen.ParticipantListener.OnPropertyChange>(this, com.solvanor.android.gen.ParticipantListener.OnPropertyChange.class, LifecycleState.CREATED, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.ParticipantListener.OnPropertyChange o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * The contact group change listener; its filter onAcceptEventContactGroupListenerOnChange is
     * registered for the same class.
     */
    private ProxyEventListener<com.solvanor.android.gen.ContactGroupListener.OnChange> onEventContactGroupListenerOnChange = new ProxyEventListener<com.solvanor.android.gen.ContactGroupListener.OnChange>(this, com.solvanor.android.gen.ContactGroupListener.OnChange.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.gen.ContactGroupListener.OnChange o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * The listeners from here on use event classes from packages outside com.solvanor.android.gen,
     * and they register in the same way through addListener.
     */
    private ProxyEventListener<com.solvanor.android.app.contacts.OnContactRemoved> onEventOnContactRemoved = new ProxyEventListener<com.solvanor.android.app.contacts.OnContactRemoved>(this, com.solvanor.android.app.contacts.OnContactRemoved.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.app.contacts.OnContactRemoved o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Passes null for state and thread; no filter exists for OnProfileDrawerStateChanged.
     */
    private ProxyEventListener<com.solvanor.android.app.main.OnProfileDrawerStateChanged> onEventOnProfileDrawerStateChanged = new ProxyEventListener<com.solvanor.android.app.main.OnProfileDrawerStateChanged>(this, com.solvanor.android.app.main.OnProfileDrawerStateChanged.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.app.main.OnProfileDrawerStateChanged o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * OnTranslateMessage is written without qualification and is not imported. Java therefore
     * resolves it to com.solvanor.android.app.chat, the package this class is in.
     */
    private ProxyEventListener<OnTranslateMessage> onEventOnTranslateMessage = new ProxyEventListener<OnTranslateMessage>(this, OnTranslateMessage.class, null, null) {
        @Override
        public void onEvent(OnTranslateMessage o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Forwards the cache-cleared event to the fragment without filtering.
     */
    private ProxyEventListener<com.solvanor.android.util.cache.SpannedStringCache.OnCleared> onEventSpannedStringCacheOnCleared = new ProxyEventListener<com.solvanor.android.util.cache.SpannedStringCache.OnCleared>(this, com.solvanor.android.util.cache.SpannedStringCache.OnCleared.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.util.cache.SpannedStringCache.OnCleared o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Tab info events pass null for state and thread and have no filter.
     */
    private ProxyEventListener<com.solvanor.android.mediacontent.OnTabInfoReady> onEventOnTabInfoReady = new ProxyEventListener<com.solvanor.android.mediacontent.OnTabInfoReady>(this, com.solvanor.android.mediacontent.OnTabInfoReady.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.mediacontent.OnTabInfoReady o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * The third listener built with LifecycleState.CREATED as its lifecycle-state argument.
     */
    private ProxyEventListener<com.solvanor.android.util.OnTranslatorSettingsChanged> onEventOnTranslatorSettingsChanged = new ProxyEventListener<com.solvanor.android.util.OnTranslatorSettingsChanged>(this, com.solvanor.android.util.OnTranslatorSettingsChanged.class, LifecycleState.CREATED, null) {
        @Override
        public void onEvent(com.solvanor.android.util.OnTranslatorSettingsChanged o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Forwards default link updates for media with null state and thread.
     */
    private ProxyEventListener<com.solvanor.android.app.media.OnMediaDefaultLinkUpdate> onEventOnMediaDefaultLinkUpdate = new ProxyEventListener<com.solvanor.android.app.media.OnMediaDefaultLinkUpdate>(this, com.solvanor.android.app.media.OnMediaDefaultLinkUpdate.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.app.media.OnMediaDefaultLinkUpdate o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * The thumbnail path event passes EventThread.BACKGROUND, like the other VideoMessageListener
     * event handled here.
     */
    private ProxyEventListener<com.solvanor.android.gen.VideoMessageListener.OnThumbnailPath> onEventVideoMessageListenerOnThumbnailPath = new ProxyEventListener<com.solvanor.android.gen.VideoMessageListener.OnThumbnailPath>(this, com.solvanor.android.gen.VideoMessageListener.OnThumbnailPath.class, null, EventThread.BACKGROUND) {
        @Override
        public void onEvent(com.solvanor.android.gen.VideoMessageListener.OnThumbnailPath o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Media thumbnail link status changes forward unchanged.
     */
    private ProxyEventListener<com.solvanor.android.app.media.OnMediaThumbnailLinkStatusChange> onEventOnMediaThumbnailLinkStatusChange = new ProxyEventListener<com.solvanor.android.app.media.OnMediaThumbnailLinkStatusChange>(this, com.solvanor.android.app.media.OnMediaThumbnailLinkStatusChange.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.app.media.OnMediaThumbnailLinkStatusChange o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Forwards contact blocking to the fragment; OnContactRemoved above is handled by a separate
     * overload.
     */
    private ProxyEventListener<com.solvanor.android.app.contacts.OnContactBlocked> onEventOnContactBlocked = new ProxyEventListener<com.solvanor.android.app.contacts.OnContactBlocked>(this, com.solvanor.android.app.contacts.OnContactBlocked.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.app.contacts.OnContactBlocked o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Errors from saving media to the gallery reach the fragment through its own overload, with no
     * filter.
     */
    private ProxyEventListener<com.solvanor.android.app.media.OnMediaSaveToGalleryErrorEvent> onEventOnMediaSaveToGalleryErrorEvent = new ProxyEventListener<com.solvanor.android.app.media.OnMediaSaveToGalleryErrorEvent>(this, com.solvanor.android.app.media.OnMediaSaveToGalleryErrorEvent.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.app.media.OnMediaSaveToGalleryErrorEvent o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Upload status changes are handled separately from upload progress, which has its own
     * listener below.
     */
    private ProxyEventListener<com.solvanor.android.app.media.OnMediaUploadStatusChange> onEventOnMediaUploadStatusChange = new ProxyEventListener<com.solvanor.android.app.media.OnMediaUploadStatusChange>(this, com.solvanor.android.app.media.OnMediaUploadStatusChange.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.app.media.OnMediaUploadStatusChange o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Critical download errors forward with null state and thread.
     */
    private ProxyEventListener<com.solvanor.android.app.media.OnMediaDownloadCriticalError> onEventOnMediaDownloadCriticalError = new ProxyEventListener<com.solvanor.android.app.media.OnMediaDownloadCriticalError>(this, com.solvanor.android.app.media.OnMediaDownloadCriticalError.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.app.media.OnMediaDownloadCriticalError o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Last listener field. Adding another event needs a field like this plus an addListener call
     * in the constructor; a field alone is never registered.
     */
    private ProxyEventListener<com.solvanor.android.app.media.OnMediaUploadProgress> onEventOnMediaUploadProgress = new ProxyEventListener<com.solvanor.android.app.media.OnMediaUploadProgress>(this, com.solvanor.android.app.media.OnMediaUploadProgress.class, null, null) {
        @Override
        public void onEvent(com.solvanor.android.app.media.OnMediaUploadProgress o) {
            ((ChatFragment) ChatFragment$$Proxy.this.getTarget()).onEvent(o);
        }
    };

    /**
     * Calls super.injectViews() first, then assigns each fragment view field from its layout id.
     * Each cast throws ClassCastException if the layout puts a different view class under that id,
     * for example a plain View at R.id.message_area instead of a MessageArea.
     */
    @Override
    public void injectViews() {
        super.injectViews();
        ((ChatFragment) getTarget()).listView = (RecyclerView) findViewById(R.id.conversation_list);
        ((ChatFragment) getTarget()).toolbar = (Toolbar) findViewById(R.id.toolBar);
        ((ChatFragment) getTarget()).drawerLayout = (DrawerLayout) findViewById(R.id.chat_fragment_drawer);
        ((ChatFragment) getTarget()).toolBarShadowLine = findViewById(R.id.toolbar_shadow_line);
        ((ChatFragment) getTarget()).messageArea = (MessageArea) findViewById(R.id.message_area);
        ((ChatFragment) getTarget()).rootView = (ViewGroup) findViewById(R.id.chat_root_view);
        ((ChatFragment) getTarget()).viewStub = (ViewStub) findViewById(R.id.conversation_view_stub);
        ((ChatFragment) getTarget()).mediaBar = (MediaBar) findViewById(R.id.media_bar);
        ((ChatFragment) getTarget()).appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        ((ChatFragment) getTarget()).shadowLine = findViewById(R.id.shadow_line);
    }

    /**
     * Calls super.clearViews() and then nulls every field that injectViews set, in the same order.
     * A field added to injectViews but left out here would keep its view referenced by the
     * fragment after clearing.
     */
    @Override
    public void clearViews() {
        super.clearViews();
        ((ChatFragment) getTarget()).listView = null;
        ((ChatFragment) getTarget()).toolbar = null;
        ((ChatFragment) getTarget()).drawerLayout = null;
        ((ChatFragment) getTarget()).toolBarShadowLine = null;
        ((ChatFragment) getTarget()).messageArea = null;
        ((ChatFragment) getTarget()).rootView = null;
        ((ChatFragment) getTarget()).viewStub = null;
        ((ChatFragment) getTarget()).mediaBar = null;
        ((ChatFragment) getTarget()).appBarLayout = null;
        ((ChatFragment) getTarget()).shadowLine = null;
    }

}
