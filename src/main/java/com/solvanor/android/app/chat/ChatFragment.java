/*
 * Runs one conversation's chat screen. onViewCreated resolves the conversation and fills a
 * ChatListManager with its messages through two message view adapters. It then connects the
 * composer to sendText and posts any pending sendText argument. Core library events arrive in
 * onAcceptEvent and onEvent pairs: the accept method keeps only events about this conversation or
 * its shown messages, and the event method moves the work to the main thread. chatListManager also
 * serves as the liveness flag: it is null before setup, when setup stops early and after
 * onDestroyView, and onMainThread drops tasks while it is null.
 */
package com.solvanor.android.app.chat;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.solvanor.Account;
import com.solvanor.AccountImpl;
import com.solvanor.Contact;
import com.solvanor.Conversation;
import com.solvanor.ObjectInterface;
import com.solvanor.SkyLib;
import com.solvanor.android.SkypeFragment;
import com.solvanor.android.app.R;
import com.solvanor.android.app.contacts.OnContactBlocked;
import com.solvanor.android.app.contacts.OnContactRemoved;
import com.solvanor.android.app.main.OnProfileDrawerStateChanged;
import com.solvanor.android.app.media.OnMediaDefaultLinkUpdate;
import com.solvanor.android.app.media.OnMediaDownloadCriticalError;
import com.solvanor.android.app.media.OnMediaSaveToGalleryErrorEvent;
import com.solvanor.android.app.media.OnMediaThumbnailLinkStatusChange;
import com.solvanor.android.app.media.OnMediaUploadProgress;
import com.solvanor.android.app.media.OnMediaUploadStatusChange;
import com.solvanor.android.gen.ContactGroupListener;
import com.solvanor.android.gen.ContactListener;
import com.solvanor.android.gen.ConversationListener;
import com.solvanor.android.gen.MediaDocumentListener;
import com.solvanor.android.gen.MessageListener;
import com.solvanor.android.gen.ParticipantListener;
import com.solvanor.android.gen.SkyLibListener;
import com.solvanor.android.gen.SmsListener;
import com.solvanor.android.gen.TransferListener;
import com.solvanor.android.gen.TranslatorListener;
import com.solvanor.android.gen.VideoMessageListener;
import com.solvanor.android.gen.VoicemailListener;
import com.solvanor.android.mediacontent.OnTabInfoReady;
import com.solvanor.android.util.OnTranslatorSettingsChanged;
import com.solvanor.android.util.cache.SpannedStringCache;

/**
 * The chat screen of one conversation (arguments {@code com.solvanor.objId}/{@code com.solvanor.objClass}):
 * its messages oldest first, the composer that posts texts to it, and the rows kept up to date from
 * the core library's events. A {@code sendText} argument is posted once when the chat opens. The
 * screen requires a signed-in account: without one it shows nothing of the conversation.
 */
public class ChatFragment extends SkypeFragment implements ChatListManager.ChatListCallback {
    static final String ARG_SEND_TEXT = "sendText";

    RecyclerView listView;
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    View toolBarShadowLine;
    MessageArea messageArea;
    ViewGroup rootView;
    ViewStub viewStub;
    MediaBar mediaBar;
    AppBarLayout appBarLayout;
    View shadowLine;

    private SkyLib lib;
    private Conversation conversation;
    private ChatListManager chatListManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lib = getApplicationComponent().skyLib();
        Account account = new AccountImpl();
        // The account is filled in only when signed in; its sign-in name then marks which messages
        // are outgoing.
        boolean signedIn = lib.getLoggedInAccount(account);
        // Only screens flagged RequireSignedIn stop here when signed out; others continue with a
        // null user name, so no message counts as outgoing.
        if (getProxy().hasAnnotationFlag("RequireSignedIn") && !signedIn) {
            return;
        }
        conversation = getObjectInterface(Conversation.class);
        // When there is no conversation, no list manager is created, so the filters below reject
        // events and onMainThread drops every task.
        if (conversation == null) {
            return;
        }
        updateTitle();
        chatListManager = new ChatListManager(signedIn ? account.getSigninNameProp() : null);
        // Adapters register by message type; a type claimed by both goes to the one added later,
        // because addAdapter overwrites the entry.
        chatListManager.addAdapter(new MessageViewAdapter(getActivity(), this));
        chatListManager.addAdapter(new SwiftCardMessageViewAdapter(getActivity(), this,
                new SwiftCardMessageHelper(lib)));
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(chatListManager);
        // The whole history is loaded before scrolling, so the last position exists when
        // scrollToLast runs.
        chatListManager.setMessages(conversation.getMessages());
        scrollToLast();
        messageArea.setOnSendListener(this::sendText);

        Bundle args = getArguments();
        // Text passed in the arguments is posted once when the chat opens.
        String text = args.getString(ARG_SEND_TEXT);
        // The argument is removed before sending, so a later onViewCreated with the same
        // arguments, such as after the view is recreated, does not post the text again.
        args.remove(ARG_SEND_TEXT);
        // sendText ignores null, so a chat opened without the argument posts nothing.
        sendText(text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the manager makes onMainThread drop tasks still queued for this view and makes
        // the filters reject new events.
        chatListManager = null;
        conversation = null;
    }

    /** The object id of the conversation that this chat shows, or -1 when it names none. */
    public int getConversationId() {
        Bundle args = getArguments();
        return args != null ? args.getInt("com.solvanor.objId", -1) : -1;
    }

    /** Closes the chat's open drawer; true when the back press was used for that. */
    public boolean onInterceptBackButton() {
        // Only the drawer on the end side counts; with no drawer layout, the back press is left to
        // the caller.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
            return true;
        }
        return false;
    }

    /** Posts the text to the conversation; an empty text or one of blanks alone sends nothing. */
    void sendText(String text) {
        // Trimming only decides whether the text is blank; the text is posted untrimmed, so "  hi
        // " is sent with its spaces.
        if (conversation != null && text != null && !TextUtils.isEmpty(text.trim())) {
            // postText returns the new message, which is appended at once; addMessage skips it if
            // the OnMessage event has already added it, so it appears only once.
            chatListManager.addMessage(conversation.postText(text, false));
            scrollToLast();
        }
    }

    private void updateTitle() {
        // The title stays unchanged while either the toolbar or the conversation is missing.
        if (toolbar != null && conversation != null) {
            toolbar.setTitle(conversation.getDisplaynameProp());
        }
    }

    private void scrollToLast() {
        // Skipped on an empty list, where the last index would be -1.
        if (chatListManager.getItemCount() > 0) {
            listView.scrollToPosition(chatListManager.getItemCount() - 1);
        }
    }

    /** Runs the task on the main thread while the chat shows its conversation. */
    private void onMainThread(final Runnable task) {
        Activity activity = getActivity();
        if (activity != null) {
            // The manager is checked on the main thread just before the task runs, because the
            // view may be destroyed between posting and running.
            activity.runOnUiThread(() -> {
                if (chatListManager != null) {
                    task.run();
                }
            });
        }
    }

    private void refresh() {
        // Rebinds every row; used for events that may change how any message looks.
        onMainThread(() -> chatListManager.notifyDataSetChanged());
    }

    private boolean isShown(Object sender) {
        // Read once into a local, so the null check and the lookup see the same value even if
        // onDestroyView clears the field in between.
        ChatListManager manager = chatListManager;
        // A sender counts as shown when it is this conversation, or an object whose id matches a
        // listed message; a listed message with object id 17 accepts property changes from sender
        // 17.
        return manager != null && (sender.equals(conversation)
                || sender instanceof ObjectInterface && manager.containsMessage(((ObjectInterface) sender).getObjectID()));
    }

    public boolean onAcceptEvent(SkyLibListener.OnMessage event) {
        // New messages from other conversations are ignored.
        return conversation != null && conversation.equals(event.getConversation());
    }

    public void onEvent(SkyLibListener.OnMessage event) {
        onMainThread(() -> {
            chatListManager.addMessage(event.getMessage());
            scrollToLast();
        });
    }

    public boolean onAcceptEvent(MessageListener.OnPropertyChange event) {
        return isShown(event.getSender());
    }

    public void onEvent(MessageListener.OnPropertyChange event) {
        // updateMessage rebuilds the row's holder from the same message object and rebinds it; ids
        // that are not listed are ignored.
        onMainThread(() -> chatListManager.updateMessage(((ObjectInterface) event.getSender()).getObjectID()));
    }

    public boolean onAcceptEvent(ContactListener.OnPropertyChange event) {
        ChatListManager manager = chatListManager;
        // Only contacts who wrote a shown message are accepted, and updateAuthor then rebinds only
        // their rows.
        return manager != null && manager.hasAuthor(((Contact) event.getSender()).getIdentity());
    }

    public void onEvent(ContactListener.OnPropertyChange event) {
        onMainThread(() -> chatListManager.updateAuthor(((Contact) event.getSender()).getIdentity()));
    }

    public boolean onAcceptEvent(ConversationListener.OnPropertyChange event) {
        return isShown(event.getSender());
    }

    public void onEvent(ConversationListener.OnPropertyChange event) {
        onMainThread(this::updateTitle);
    }

    public boolean onAcceptEvent(ConversationListener.OnCapabilitiesChanged event) {
        return isShown(event.getSender());
    }

    public void onEvent(ConversationListener.OnCapabilitiesChanged event) {
        onMainThread(this::updateTitle);
    }

    public boolean onAcceptEvent(SkyLibListener.OnObjectPropertyChangeWithValue event) {
        ChatListManager manager = chatListManager;
        // Accepts changes to the conversation itself or to any shown message, matched by object
        // id; the event method then refreshes both the title and that message's row.
        return manager != null && (conversation.getObjectID() == event.getObjectId()
                || manager.containsMessage(event.getObjectId()));
    }

    public void onEvent(SkyLibListener.OnObjectPropertyChangeWithValue event) {
        onMainThread(() -> {
            updateTitle();
            chatListManager.updateMessage(event.getObjectId());
        });
    }

    public boolean onAcceptEvent(SkyLibListener.OnConversationListChange event) {
        return isShown(event.getConversation());
    }

    public void onEvent(SkyLibListener.OnConversationListChange event) {
        onMainThread(this::updateTitle);
    }

    public boolean onAcceptEvent(ContactGroupListener.OnChange event) {
        // Group changes are not tied to one message, so any live chat accepts them and rebinds
        // every row.
        return chatListManager != null;
    }

    public void onEvent(ContactGroupListener.OnChange event) {
        refresh();
    }

    public boolean onAcceptEvent(SkyLibListener.OnContactGroupMembershipChanged event) {
        return chatListManager != null;
    }

    public void onEvent(SkyLibListener.OnContactGroupMembershipChanged event) {
        refresh();
    }

    public boolean onAcceptEvent(SmsListener.OnPropertyChange event) {
        return isShown(event.getSender());
    }

    public void onEvent(SmsListener.OnPropertyChange event) {
        refresh();
    }

    public boolean onAcceptEvent(TranslatorListener.OnTranscribedMessage event) {
        return isShown(event.getSender());
    }

    public void onEvent(TranslatorListener.OnTranscribedMessage event) {
        refresh();
    }

    /**
     * This event and the ones below have no filter method here; each passes through onMainThread,
     * whose manager check drops it once the view is gone.
     */
    public void onEvent(TranslatorListener.OnTranslatorStatusChanged event) {
        refresh();
    }

    public void onEvent(ConversationListener.OnParticipantListChange event) {
        // A change in participants can change the title, so only the title is refreshed.
        onMainThread(this::updateTitle);
    }

    public void onEvent(ParticipantListener.OnPropertyChange event) {
        onMainThread(this::updateTitle);
    }

    public void onEvent(SkyLibListener.OnEmoticonListUpdated event) {
        refresh();
    }

    public void onEvent(SpannedStringCache.OnCleared event) {
        refresh();
    }

    public void onEvent(OnTranslatorSettingsChanged event) {
        refresh();
    }

    public void onEvent(OnTranslateMessage event) {
        refresh();
    }

    public void onEvent(VideoMessageListener.OnPropertyChange event) {
        refresh();
    }

    public void onEvent(VideoMessageListener.OnThumbnailPath event) {
        refresh();
    }

    public void onEvent(VoicemailListener.OnPropertyChange event) {
        refresh();
    }

    public void onEvent(TransferListener.OnPropertyChange event) {
        refresh();
    }

    public void onEvent(MediaDocumentListener.OnMetadataUpdated event) {
        refresh();
    }

    public void onEvent(OnMediaDefaultLinkUpdate event) {
        refresh();
    }

    public void onEvent(OnMediaThumbnailLinkStatusChange event) {
        refresh();
    }

    public void onEvent(OnMediaUploadProgress event) {
        refresh();
    }

    public void onEvent(OnMediaUploadStatusChange event) {
        refresh();
    }

    public void onEvent(OnMediaDownloadCriticalError event) {
        refresh();
    }

    public void onEvent(OnMediaSaveToGalleryErrorEvent event) {
        refresh();
    }

    public void onEvent(OnContactBlocked event) {
        refresh();
    }

    public void onEvent(OnContactRemoved event) {
        refresh();
    }

    public void onEvent(OnTabInfoReady event) {
        refresh();
    }

    /** The hub's profile drawer and the chat's drawer don't stay open together. */
    public void onEvent(OnProfileDrawerStateChanged event) {
        // Goes through onMainThread, so nothing is closed once the chat's view is gone.
        onMainThread(() -> drawerLayout.closeDrawer(GravityCompat.END));
    }
}
