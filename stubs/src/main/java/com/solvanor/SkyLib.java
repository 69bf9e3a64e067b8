/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

import com.solvanor.android.event.EventBus;
import com.solvanor.android.event.EventBusInstance;
import com.solvanor.android.gen.ContactGroupListener;
import com.solvanor.android.gen.SkyLibListener;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SkyLib {

    public static class ContentEncodeCloud_Result {
        public String m_result;
    }

    private static final Pattern EMOTICON = Pattern.compile("\\(([a-z]+)\\)|:\\)|:\\(|;\\)|:D");

    private final EventBus eventBus;
    private final Map<Integer, Map<PROPKEY, Object>> properties = new HashMap<>();
    private final Map<Integer, Class<?>> types = new HashMap<>();
    private final Map<String, Integer> identities = new HashMap<>();
    private final Map<Integer, List<Integer>> messagesByConversation = new LinkedHashMap<>();
    private final Map<Integer, List<Integer>> groupMembers = new HashMap<>();
    private final Set<Integer> muted = new HashSet<>();
    private int nextObjectId = 1;

    public SkyLib() {
        this(EventBusInstance.get());
    }

    public SkyLib(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    synchronized Object getProperty(int objectId, PROPKEY propKey) {
        Map<PROPKEY, Object> props = properties.get(objectId);
        return props == null ? null : props.get(propKey);
    }

    void setProperty(ObjectInterfaceImpl object, PROPKEY propKey, Object value) {
        synchronized (this) {
            properties.get(object.objectId).put(propKey, value);
        }
        eventBus.sendEvent(object.propertyChangeEvent(propKey));
    }

    private synchronized boolean lookUp(String key, ObjectInterfaceImpl handle) {
        Integer id = identities.get(key);
        if (id != null) {
            handle.bind(this, id);
        }
        return id != null;
    }

    private synchronized void create(String key, ObjectInterfaceImpl handle) {
        int id = nextObjectId++;
        properties.put(id, new EnumMap<PROPKEY, Object>(PROPKEY.class));
        types.put(id, handle.getClass());
        if (key != null) {
            identities.put(key, id);
        }
        handle.bind(this, id);
    }

    /** Binds the handle to the object with this id, if there is one of the handle's type. */
    public synchronized boolean getObject(int objectId, ObjectInterfaceImpl handle) {
        if (types.get(objectId) != handle.getClass()) {
            return false;
        }
        handle.bind(this, objectId);
        return true;
    }

    /** Binds the account with this sign-in name, creating it (logged out) the first time. */
    public boolean getAccount(String signInName, Account account) {
        if (signInName == null || signInName.isEmpty()) {
            return false;
        }
        AccountImpl handle = (AccountImpl) account;
        synchronized (this) {
            if (lookUp("account:" + signInName, handle)) {
                return true;
            }
            create("account:" + signInName, handle);
            properties.get(handle.objectId).put(PROPKEY.ACCOUNT_SIGNIN_NAME, signInName);
            properties.get(handle.objectId).put(PROPKEY.ACCOUNT_STATUS, Account.STATUS.LOGGED_OUT.toInt());
        }
        return true;
    }

    /** The sign-in names of all accounts, in the order that they were made. */
    public synchronized List<String> getAccountSigninNames() {
        List<String> names = new ArrayList<>();
        for (int id = 1; id < nextObjectId; id++) {
            if (types.get(id) == AccountImpl.class) {
                names.add((String) properties.get(id).get(PROPKEY.ACCOUNT_SIGNIN_NAME));
            }
        }
        return names;
    }

    /** Binds the account that is logged in; false while none is. */
    public synchronized boolean getLoggedInAccount(Account account) {
        for (Map.Entry<Integer, Class<?>> e : types.entrySet()) {
            if (e.getValue() == AccountImpl.class && Integer.valueOf(Account.STATUS.LOGGED_IN.toInt())
                    .equals(properties.get(e.getKey()).get(PROPKEY.ACCOUNT_STATUS))) {
                ((AccountImpl) account).bind(this, e.getKey());
                return true;
            }
        }
        return false;
    }

    /** Binds the contact with this identity, creating it the first time it is asked for. */
    public boolean getContact(String identity, Contact contact) {
        if (identity == null || identity.isEmpty()) {
            return false;
        }
        ContactImpl handle = (ContactImpl) contact;
        synchronized (this) {
            if (!lookUp("contact:" + identity, handle)) {
                create("contact:" + identity, handle);
                properties.get(handle.objectId).put(PROPKEY.CONTACT_SKYPENAME, identity);
            }
        }
        return true;
    }

    /** Binds the conversation with this identity, creating it the first time it is asked for. */
    public boolean getConversationByIdentity(String identity, Conversation conversation) {
        if (identity == null || identity.isEmpty()) {
            return false;
        }
        ConversationImpl handle = (ConversationImpl) conversation;
        synchronized (this) {
            if (lookUp("conversation:" + identity, handle)) {
                return true;
            }
            create("conversation:" + identity, handle);
            properties.get(handle.objectId).put(PROPKEY.CONVERSATION_IDENTITY, identity);
            messagesByConversation.put(handle.objectId, new ArrayList<Integer>());
        }
        eventBus.sendEvent(new SkyLibListener.OnConversationListChange(this, handle, true));
        return true;
    }

    /** Every conversation, in the order that they were created. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        for (int id : messagesByConversation.keySet()) {
            ConversationImpl conversation = new ConversationImpl();
            conversation.bind(this, id);
            list.add(conversation);
        }
        return list;
    }

    void removeConversation(ConversationImpl conversation) {
        synchronized (this) {
            if (messagesByConversation.remove(conversation.objectId) == null) {
                return;
            }
            identities.remove("conversation:" + conversation.getIdentityProp());
        }
        eventBus.sendEvent(new SkyLibListener.OnConversationListChange(this, conversation, false));
    }

    synchronized boolean isMuted(int conversationId) {
        return muted.contains(conversationId);
    }

    synchronized void setMuted(int conversationId, boolean mute) {
        if (mute) {
            muted.add(conversationId);
        } else {
            muted.remove(conversationId);
        }
    }

    public boolean getHardwiredContactGroup(ContactGroup.TYPE type, ContactGroup group) {
        ContactGroupImpl handle = (ContactGroupImpl) group;
        synchronized (this) {
            if (!lookUp("group:" + type, handle)) {
                create("group:" + type, handle);
                properties.get(handle.objectId).put(PROPKEY.CGROUP_TYPE, type.toInt());
                groupMembers.put(handle.objectId, new ArrayList<Integer>());
            }
        }
        return true;
    }

    synchronized boolean isMember(int groupId, int objectId) {
        List<Integer> members = groupMembers.get(groupId);
        return members != null && members.contains(objectId);
    }

    boolean setMember(ContactGroupImpl group, ObjectInterfaceImpl member, boolean add) {
        synchronized (this) {
            List<Integer> members = groupMembers.get(group.objectId);
            if (members.contains(member.objectId) == add) {
                return false;
            }
            if (add) {
                members.add(member.objectId);
            } else {
                members.remove((Integer) member.objectId);
            }
            properties.get(group.objectId).put(PROPKEY.CGROUP_NROFCONTACTS, members.size());
        }
        eventBus.sendEvent(new ContactGroupListener.OnChange(group, member));
        eventBus.sendEvent(new SkyLibListener.OnContactGroupMembershipChanged(this, group, member));
        return true;
    }

    /** Adds a message to the conversation and posts it as SkyLibListener.OnMessage. */
    MessageImpl addMessage(ConversationImpl conversation, Message.TYPE type, String bodyXml) {
        MessageImpl message = new MessageImpl();
        AccountImpl author = new AccountImpl();
        boolean signedIn = getLoggedInAccount(author);
        synchronized (this) {
            create(null, message);
            Map<PROPKEY, Object> props = properties.get(message.objectId);
            props.put(PROPKEY.MESSAGE_TYPE, type.toInt());
            props.put(PROPKEY.MESSAGE_BODY_XML, bodyXml);
            props.put(PROPKEY.MESSAGE_CONVO_ID, conversation.objectId);
            props.put(PROPKEY.MESSAGE_TIMESTAMP, (int) (System.currentTimeMillis() / 1000));
            props.put(PROPKEY.MESSAGE_CONSUMPTION_STATUS, Message.CONSUMPTION_STATUS.CONSUMED.toInt());
            if (signedIn) {
                props.put(PROPKEY.MESSAGE_AUTHOR, author.getSigninNameProp());
                props.put(PROPKEY.MESSAGE_AUTHOR_DISPLAYNAME, author.getSigninNameProp());
            }
            messagesByConversation.get(conversation.objectId).add(message.objectId);
            properties.get(conversation.objectId).put(PROPKEY.CONVERSATION_LAST_MESSAGE_ID, message.objectId);
        }
        eventBus.sendEvent(new SkyLibListener.OnMessage(this, message, conversation));
        return message;
    }

    synchronized List<Message> getMessages(int conversationId) {
        List<Message> list = new ArrayList<>();
        for (int id : messagesByConversation.get(conversationId)) {
            MessageImpl message = new MessageImpl();
            message.bind(this, id);
            list.add(message);
        }
        return list;
    }

    /** Makes a media document for an http(s) URL; false for anything else. */
    public boolean createMediaDocumentWithWebUrl(String url, MediaDocument mediaDocument) {
        if (url == null || !url.matches("(?i)https?://\\S+")) {
            return false;
        }
        MediaDocumentImpl handle = (MediaDocumentImpl) mediaDocument;
        synchronized (this) {
            create(null, handle);
            properties.get(handle.objectId).put(PROPKEY.MEDIADOCUMENT_WEB_URL, url);
            properties.get(handle.objectId).put(PROPKEY.MEDIADOCUMENT_URI, url);
            properties.get(handle.objectId).put(PROPKEY.MEDIADOCUMENT_DOC_TYPE,
                    MediaDocument.DOCUMENT_TYPE.MEDIA_IMAGE.toInt());
        }
        return true;
    }

    /**
     * Encodes a text as message XML: XML characters are escaped, and each emoticon shortcut (":)",
     * ":(", ";)", ":D" or a name in parentheses) is wrapped in an ss tag when emoticons is set.
     */
    public ContentEncodeCloud_Result contentEncodeCloud(String text, boolean emoticons, boolean links) {
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
        StringBuffer out = new StringBuffer();
        if (emoticons) {
            Matcher m = EMOTICON.matcher(escaped);
            while (m.find()) {
                String type = m.group(1) != null ? m.group(1)
                        : m.group().equals(":)") ? "smile" : m.group().equals(":(") ? "sad"
                        : m.group().equals(";)") ? "wink" : "laugh";
                m.appendReplacement(out, Matcher.quoteReplacement(
                        "<ss type=\"" + type + "\">" + m.group() + "</ss>"));
            }
            m.appendTail(out);
        } else {
            out.append(escaped);
        }
        ContentEncodeCloud_Result result = new ContentEncodeCloud_Result();
        result.m_result = out.toString();
        return result;
    }
}
