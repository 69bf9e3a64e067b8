package com.solvanor.android.app.chat;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.solvanor.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat list's RecyclerView adapter: keeps the shown messages oldest first and hands each row to
 * the message view adapter that supports the message's type.
 */
public class ChatListManager extends RecyclerView.Adapter<MessageViewHolder> {

    /** What the chat's message view adapters may ask of the screen that shows them. */
    public interface ChatListCallback {
    }

    private final List<MessageHolder> messages = new ArrayList<>();
    private final SparseArray<MessageViewAdapter> adapters = new SparseArray<>();
    private final String userName;

    /** userName is the sign-in name of the user, whose messages are outgoing. */
    public ChatListManager(String userName) {
        this.userName = userName;
    }

    public void addAdapter(MessageViewAdapter adapter) {
        for (int type : adapter.getSupportedMessageTypes()) {
            adapters.put(type, adapter);
        }
    }

    public void setMessages(List<Message> list) {
        messages.clear();
        for (Message message : list) {
            messages.add(holderFor(message));
        }
        notifyDataSetChanged();
    }

    /** Appends the message unless it is shown already. */
    public void addMessage(Message message) {
        if (indexOf(message.getObjectID()) < 0) {
            messages.add(holderFor(message));
            notifyItemInserted(messages.size() - 1);
        }
    }

    public boolean containsMessage(int messageId) {
        return indexOf(messageId) >= 0;
    }

    /** Binds the row of the message again. */
    public void updateMessage(int messageId) {
        int index = indexOf(messageId);
        if (index >= 0) {
            messages.set(index, holderFor((Message) messages.get(index).getMessageObject()));
            notifyItemChanged(index);
        }
    }

    public boolean hasAuthor(String author) {
        for (MessageHolder holder : messages) {
            if (((Message) holder.getMessageObject()).getAuthorProp().equals(author)) {
                return true;
            }
        }
        return false;
    }

    /** Binds the rows of the author's messages again. */
    public void updateAuthor(String author) {
        for (int i = 0; i < messages.size(); i++) {
            if (((Message) messages.get(i).getMessageObject()).getAuthorProp().equals(author)) {
                notifyItemChanged(i);
            }
        }
    }

    private int indexOf(int messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (((Message) messages.get(i).getMessageObject()).getObjectID() == messageId) {
                return i;
            }
        }
        return -1;
    }

    private MessageHolder holderFor(Message message) {
        return new MessageHolder(message, userName != null && userName.equals(message.getAuthorProp()));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = messages.get(position).getMessageType();
        return adapters.get(type) != null ? type : Message.TYPE.POSTED_TEXT.toInt();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapters.get(viewType).createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        adapters.get(holder.getItemViewType()).bindViewHolder(holder, messages.get(position));
    }
}
