/*
 * Builds chat list rows for the types in supportedMessageTypes. createViewHolder inflates the row
 * layout, wraps it in a holder, then points the shared proxy at the new view and asks it to inject
 * views. bindViewHolder then records the direction on the holder, fills the content and sets the
 * row's accessibility text. Subclasses can swap each step by overriding getLayoutId,
 * createMessageViewHolder, bindContentView and getDefaultContentDescription. The per-fragment
 * component is built on first use and kept.
 */
package com.solvanor.android.app.chat;

import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvanor.Contact;
import com.solvanor.ContactImpl;
import com.solvanor.Message;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.analytics.Analytics;
import com.solvanor.android.SkypeFragmentComponent;
import com.solvanor.android.app.R;
import com.solvanor.android.config.ecs.EcsConfiguration;
import com.solvanor.android.inject.Proxy;

/**
 * Makes and fills the chat rows of the message types that it supports; this one shows text
 * messages in a bubble, at the end for the user's own messages and at the start, under the
 * author's name, for others'.
 */
public class MessageViewAdapter {
    /**
     * Held as the same toInt codes that MessageHolder.getMessageType returns, so the two can be
     * compared directly.
     */
    private static final int[] supportedMessageTypes =
            {Message.TYPE.POSTED_TEXT.toInt(), Message.TYPE.POSTED_EMOTE.toInt()};

    private final FragmentActivity context;
    protected final ChatListManager.ChatListCallback chatListCallback;
    protected final Analytics analytics;
    protected final EcsConfiguration ecsConfiguration;
    /**
     * Made once from this adapter; createViewHolder reuses this one proxy, pointing it at each
     * newly inflated view in turn.
     */
    private final Proxy proxy;
    private SkypeFragmentComponent component;

    public MessageViewAdapter(FragmentActivity context, ChatListManager.ChatListCallback chatListCallback) {
        this.context = context;
        this.chatListCallback = chatListCallback;
        this.analytics = SkypeApplication.getComponent(context).analytics();
        this.ecsConfiguration = new EcsConfiguration(context);
        this.proxy = Proxy.create(this);
    }

    public FragmentActivity getContext() {
        return context;
    }

    /**
     * Built on the first call and reused on every later one.
     */
    protected SkypeFragmentComponent getComponent() {
        if (component == null) {
            component = new SkypeFragmentComponent.Impl(SkypeApplication.getComponent(context), context);
        }
        return component;
    }

    /**
     * Returns the shared static array itself, so a caller writing into it changes the types that
     * every instance reports.
     */
    public int[] getSupportedMessageTypes() {
        return supportedMessageTypes;
    }

    /**
     * Ignores the message type: every supported type gets the same row layout unless a subclass
     * overrides this.
     */
    protected int getLayoutId(int messageType) {
        return R.layout.chat_message_item_view;
    }

    protected MessageViewHolder createMessageViewHolder(View view) {
        // bindContentView casts the holder to BubbleViewHolder, so an override must still return
        // one.
        return new BubbleViewHolder(view);
    }

    protected void bindContentView(MessageViewHolder messageViewHolder, MessageHolder messageHolder) {
        Message message = (Message) messageHolder.getMessageObject();
        TextView author = (TextView) messageViewHolder.itemView.findViewById(R.id.chat_message_author);
        Contact contact = new ContactImpl();
        // The author shows only for a message not sent by the user whose author the library
        // resolves into contact. Because && short-circuits, getContact is never called for
        // outgoing messages. On false the name is cleared and the view is GONE, so a recycled row
        // keeps no earlier author.
        boolean incoming = !messageViewHolder.isOutgoing()
                && SkypeApplication.getComponent(context).skyLib().getContact(message.getAuthorProp(), contact);
        author.setText(incoming ? contact.getDisplaynameProp() : "");
        author.setVisibility(incoming ? View.VISIBLE : View.GONE);
        TextView text = (TextView) messageViewHolder.itemView.findViewById(R.id.chat_message_text);
        // The body comes as markup and is rendered to styled text through Html.fromHtml.
        text.setText(Html.fromHtml(message.getBodyXmlProp()));
        // Both branches set a colour, so a reused holder never keeps the other direction's bubble.
        text.setBackgroundResource(messageViewHolder.isOutgoing() ? R.color.bubble_outgoing : R.color.bubble_incoming);
        ((RelativeLayout) ((BubbleViewHolder) messageViewHolder).getInlineContent())
                .setGravity(messageViewHolder.isOutgoing() ? Gravity.END : Gravity.START);
    }

    /**
     * The name comes straight from the message rather than the contact lookup, so outgoing rows
     * get one too. For example, author "Ann" with body "<b>hi</b>" gives "Ann: hi".
     */
    protected CharSequence getDefaultContentDescription(MessageViewHolder messageViewHolder,
            MessageHolder messageHolder) {
        Message message = (Message) messageHolder.getMessageObject();
        return message.getAuthorDisplaynameProp() + ": " + Html.fromHtml(message.getBodyXmlProp());
    }

    public MessageViewHolder createViewHolder(ViewGroup parent, int messageType) {
        // attachToRoot is false so the list adds the view itself; parent still supplies the layout
        // params.
        View view = LayoutInflater.from(context).inflate(getLayoutId(messageType), parent, false);
        MessageViewHolder holder = createMessageViewHolder(view);
        // The proxy must be pointed at the new view before injectViews, or injection would target
        // the previous row's view.
        proxy.setView(view);
        proxy.injectViews();
        return holder;
    }

    public void bindViewHolder(MessageViewHolder messageViewHolder, MessageHolder messageHolder) {
        // Must come first: bindContentView reads isOutgoing from the holder for the author, the
        // colour and the gravity.
        messageViewHolder.setOutgoing(messageHolder.isOutgoing());
        bindContentView(messageViewHolder, messageHolder);
        // Set after the content, and on every bind, so a recycled row never keeps an old
        // description.
        messageViewHolder.itemView.setContentDescription(
                getDefaultContentDescription(messageViewHolder, messageHolder));
    }
}
