/*
 * Renders card-style chat messages as list rows. bindContentView copies a message's sender,
 * conversation and parsed card data into a SwiftCardViewHolder. The holder then chooses either a
 * plain container or a carousel ViewPager and inflates one layout per attachment content type. It
 * fills in texts, images, receipt facts, items and buttons. Tappable views carry a Bundle tag that
 * a shared click listener reads to post a reply, open a URI, show an image or start a sign-in
 * screen. Invalid or unsupported cards fall back to a system-style card with one button, and
 * removed button and fact rows are kept per holder for reuse on later binds.
 */
package com.solvanor.android.app.chat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.solvanor.Conversation;
import com.solvanor.ConversationImpl;
import com.solvanor.MediaDocument;
import com.solvanor.MediaDocumentImpl;
import com.solvanor.Message;
import com.solvanor.PROPKEY;
import com.solvanor.SkyLib;
import com.solvanor.android.SkypeApplicationComponent;
import com.solvanor.android.app.Navigation;
import com.solvanor.android.app.R;
import com.solvanor.android.app.media.MediaDocumentDownloadUtil;
import com.solvanor.android.app.media.XmmUtil;
import com.solvanor.android.concurrent.FutureListener;
import com.solvanor.android.inject.GenerateComponent;
import com.solvanor.android.mediacontent.EmoticonContent;
import com.solvanor.android.mediacontent.EmoticonSize;
import com.solvanor.android.mediacontent.MediaContentRoster;
import com.solvanor.android.mediacontent.SpannedAnimationDrawableCallback;
import com.solvanor.android.res.ChatText;
import com.solvanor.android.res.Urls;
import com.solvanor.android.util.ConversationUtil;
import com.solvanor.android.util.LayoutDirection;
import com.solvanor.android.util.ViewUtil;
import com.solvanor.android.util.swift.SwiftAction;
import com.solvanor.android.util.swift.SwiftAdditionalValidationRules;
import com.solvanor.android.util.swift.SwiftAttachment;
import com.solvanor.android.util.swift.SwiftCardErrorTelemetryEvent;
import com.solvanor.android.util.swift.SwiftCardUserActionTelemetryEvent;
import com.solvanor.android.util.swift.SwiftContent;
import com.solvanor.android.util.swift.SwiftFact;
import com.solvanor.android.util.swift.SwiftImage;
import com.solvanor.android.util.swift.SwiftItem;
import com.solvanor.android.util.swift.SwiftMessage;
import com.solvanor.android.util.swift.SwiftParser;
import com.solvanor.android.widget.EmoticonEllipsizingTextView;
import com.solvanor.android.widget.MinHeightRelativeLayout;
import com.solvanor.android.widget.SwiftCardButtonLayout;
import com.solvanor.android.widget.WrapContentViewPager;
import com.solvanor.android.widget.bubbles.Bubblable;
import com.solvanor.android.widget.bubbles.BubbleBorderedDecorator;
import com.solvanor.android.widget.bubbles.BubbleDecorator;
import com.solvanor.android.widget.bubbles.BubbleRelativeLayout;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Stack;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.inject.Inject;

@GenerateComponent(dependencies = SkypeApplicationComponent.class)
public class SwiftCardMessageViewAdapter extends MessageViewAdapter
{
    /**
     * Button caps per card kind: sign-in cards show at most one button and the fallback system
     * card exactly one. Receipts show up to three, and thumbnail cards reuse the receipt cap of
     * three, both in populateContent and in the carousel's countMaxButtons.
     */
    static final int NUMBER_OF_CTA_SUPPORTED_SIGNIN_CARD = 1;
    static final int NUMBER_OF_CTA_SUPPORTED_SYSTEM_CARD = 1;
    static final int NUMBER_OF_CTA_SUPPORTED_RECEIPT = 3;
    static final int DEFAULT_NUMBER_OF_CTA_SUPPORTED = 3;
    private static final Logger log = Logger.getLogger(SwiftCardMessageViewAdapter.class.getSimpleName());
    /**
     * Emoticon ids looked up in the emoticon roster for the system card image: this one is shown
     * on sign-in cards and the next one on the invalid or unsupported fallback card.
     */
    private static final String SIGNIN_EMOTICON_ID = "hi";
    private static final String INVALID_UNSUPPORTED_EMOTICON_ID = "sad";
    /**
     * Applied with find() to the cloud-encoded form of a text, so a single tag anywhere in the
     * string is enough to treat the text as containing emoticons.
     */
    private static final Pattern EMOTICON_TAG_PATTERN = Pattern.compile("(\\s*)<ss type=\"(.*)\">(.*)</ss>(\\s*)");
    /**
     * Keys of the Bundle stored as a view tag by renderPotentialAction and read back by
     * ActionClickListener; both sides must use the same four keys.
     */
    private static final String SWIFT_ACTION = "action";
    private static final String CONVERSATION_ID = "conversationId";
    private static final String SENDER_ID = "senderId";
    private static final String SENDER_DISPLAY_NAME = "senderDisplayName";
    /**
     * Message type codes this adapter claims, returned as is by getSupportedMessageTypes.
     */
    private static final int[] supportedMessageTypes =
            {Message.TYPE.POSTED_CARD_SWIFT.toInt(), Message.TYPE.POSTED_CARD.toInt()};
    /**
     * Supplies the parsed card content, message lookup by id, and the layout limits used for hero
     * cards, text lines and receipt folding.
     */
    private SwiftCardMessageHelper swiftCardMessageHelper;
    /**
     * Rules checked for openUrl targets; the constructor fills them from the configured scheme
     * blacklist and the app-store details URL.
     */
    private SwiftAdditionalValidationRules swiftAdditionalValidationRules;

    @Inject
    SkyLib lib;
    @Inject
    MediaContentRoster emoticons;
    @Inject
    ChatText chatText;
    @Inject
    ConversationUtil conversationUtil;
    @Inject
    Urls urls;
    @Inject
    MediaDocumentDownloadUtil mediaDocumentDownloadUtil;
    @Inject
    Navigation navigation;

    /**
     * Order matters: injection has to run before the validation rules are built, because the store
     * URL comes from the injected Urls field.
     */
    public SwiftCardMessageViewAdapter(FragmentActivity context, ChatListManager.ChatListCallback chatListCallback,
            SwiftCardMessageHelper swiftCardMessageHelper)
    {
        super(context, chatListCallback);
        this.swiftCardMessageHelper = swiftCardMessageHelper;
        getComponent().inject(this);
        this.swiftAdditionalValidationRules = new SwiftAdditionalValidationRules();
        this.swiftAdditionalValidationRules.blacklistedSchemes = ecsConfiguration.getSwiftCardCtaSchemeBlacklist();
        this.swiftAdditionalValidationRules.allowedUri = urls.getUrl(Urls.Type.ANDROID_MARKET_DETAILS);
    }

    /**
     * Copies identity data into the holder before initializeViews, because the card builders read
     * conversationId, senderId and senderDisplayName from the holder when they wire tap actions.
     * unconsumedMessage makes sure error telemetry is reported only while the message is not yet
     * consumed.
     */
    @Override
    protected void bindContentView(MessageViewHolder messageViewHolder, MessageHolder messageHolder)
    {
        SwiftCardViewHolder holder = (SwiftCardViewHolder) messageViewHolder;
        Message message = (Message) messageHolder.getMessageObject();
        boolean isOutgoing = messageViewHolder.isOutgoing();
        holder.messageId = message.getObjectID();
        holder.senderId = message.getAuthorProp();
        holder.senderDisplayName = message.getAuthorDisplaynameProp();
        // Stored as the conversation identity string so the click listener can look the
        // conversation up again later with getConversationByIdentity.
        holder.conversationId = conversationUtil.getConversation(message).getStrProperty(PROPKEY.CONVERSATION_IDENTITY);
        holder.swiftMessage = this.swiftCardMessageHelper.getSwiftContent(message);
        holder.unconsumedMessage = message.getConsumptionStatusProp() != Message.CONSUMPTION_STATUS.CONSUMED;
        holder.initializeViews(isOutgoing, false, getContext());
    }

    /**
     * Uses whatever content description the item view already carries instead of building one from
     * the message.
     */
    @Override
    protected CharSequence getDefaultContentDescription(MessageViewHolder messageViewHolder, MessageHolder messageHolder)
    {
        return messageViewHolder.itemView.getContentDescription();
    }

    /**
     * The same layout serves every supported type; whether the row shows a carousel or a single
     * card is decided at bind time by showing one container and hiding the other.
     */
    @Override
    protected int getLayoutId(int i)
    {
        return R.layout.chat_swift_card_item_view;
    }

    @Override
    protected MessageViewHolder createMessageViewHolder(View view)
    {
        return new SwiftCardViewHolder(view);
    }

    @Override
    public int[] getSupportedMessageTypes()
    {
        return supportedMessageTypes;
    }

    /**
     * Runs the text through the chat formatter, enables link taps and sets the result as spannable
     * text. After the next layout pass it fixes the line count. Null or empty text hides the view
     * with GONE, so the view takes no space in the card.
     */
    private void updateTextViewContent(final TextView textView, String text)
    {
        if (!TextUtils.isEmpty(text))
        {
            CharSequence formattedText = chatText.formatText(text, true);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(formattedText, TextView.BufferType.SPANNABLE);
            ViewTreeObserver vto = textView.getViewTreeObserver();
            // The listener removes itself on its first call, so it runs once per text update. It
            // then measures the laid-out height through setLineCount.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public final void onGlobalLayout()
                {
                    // The API is split by version because removeOnGlobalLayoutListener only exists
                    // from API 16; older devices use the older method name.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    {
                        removeLayoutListenerPre16(textView.getViewTreeObserver(), this);
                    }
                    else
                    {
                        removeLayoutListenerPost16(textView.getViewTreeObserver(), this);
                    }
                    setLineCount(textView);
                }
            });
            textView.setVisibility(View.VISIBLE);
        }
        else
        {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts lines as height divided by the larger of the text line height and the small emoticon
     * size, so lines taller because of emoticons are not overcounted. Example: a height of 120 px
     * with a 30 px line and a 40 px emoticon gives 120/40 = 3 lines.
     */
    private void setLineCount(TextView textView)
    {
        float lineHeight = Math.max(textView.getLineHeight(), EmoticonSize.SMALL.toPixels(getContext()));
        int linesComputed = (int) (textView.getHeight() / lineHeight);
        // Non-empty text shorter than one computed line still gets one line rather than zero.
        if (linesComputed == 0 && textView.getText().length() > 0)
        {
            linesComputed = 1;
        }
        // A line count of 0 means the text has no layout yet, so nothing is changed.
        if (textView.getLineCount() != 0)
        {
            // If the layout reports fewer lines than the measured height holds, the view is
            // widened to the computed count. Otherwise the layout count is capped by the max
            // lines: for example 5 lines with a max of 3 gives setLines(3).
            if (textView.getLineCount() < linesComputed)
            {
                textView.setLines(linesComputed);
            }
            else
            {
                textView.setLines(Math.min(textView.getLineCount(), TextViewCompat.getMaxLines(textView)));
            }
        }
    }

    /**
     * Removal helper for versions before API 16.
     */
    private void removeLayoutListenerPre16(ViewTreeObserver vto,
            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener)
    {
        vto.removeGlobalOnLayoutListener(globalLayoutListener);
    }

    /**
     * Removal helper for API 16 and later, using the method name introduced in that version.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void removeLayoutListenerPost16(ViewTreeObserver vto,
            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener)
    {
        vto.removeOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Null or empty text returns false without calling the library encoder. Otherwise the encoded
     * result is scanned for an emoticon tag.
     */
    private boolean isTextContainingEmoticons(String text)
    {
        return !TextUtils.isEmpty(text)
                && EMOTICON_TAG_PATTERN.matcher(lib.contentEncodeCloud(text, true, true).m_result).find();
    }

    /**
     * Passes a null image URL, so a showImage action routed here fails the URL check and is left
     * unwired.
     */
    private void renderPotentialAction(SwiftAction actionItem, View ctaView, String conversationId, String senderId,
            String senderDisplayName)
    {
        renderPotentialAction(actionItem, ctaView, conversationId, senderId, senderDisplayName, null);
    }

    /**
     * Checks an action and attaches it to a view. An unknown type string is logged and the view is
     * left untouched. A showImage action takes the image URL as its value once that URL parses.
     * call, openUrl and signin values must pass their type's check before a click listener and tag
     * are attached.
     */
    private void renderPotentialAction(SwiftAction actionItem, View ctaView, String conversationId, String senderId,
            String senderDisplayName, String imageUrl)
    {
        String ctaType = actionItem.getType();
        String ctaValue = actionItem.getValue();
        SwiftParser.ActionType actionType;
        try
        {
            actionType = SwiftParser.ActionType.valueOf(ctaType);
        }
        catch (IllegalArgumentException iae)
        {
            log.warning(iae.getMessage());
            return;
        }
        if (actionType == SwiftParser.ActionType.showImage)
        {
            try
            {
                new URL(imageUrl);
                // Overwrites the action's own value, so the Bundle built below carries the image
                // URL and the click handler opens that image.
                actionItem.setValue(imageUrl);
            }
            catch (Exception e)
            {
                log.warning("invalid url: " + ((imageUrl == null || TextUtils.isEmpty(imageUrl)) ? "empty url"
                        : imageUrl));
                return;
            }
        }
        // call values must be call URIs, openUrl values must pass the scheme blacklist rules, and
        // signin values must be https URLs. Any other known type is accepted as it is.
        if (((actionType == SwiftParser.ActionType.call) && !SwiftParser.isCallUri(ctaValue))
                || ((actionType == SwiftParser.ActionType.openUrl) && !SwiftParser.isAllowedUri(ctaValue,
                        swiftAdditionalValidationRules))
                || ((actionType == SwiftParser.ActionType.signin) && !SwiftParser.isHttpsUrl(ctaValue)))
        {
            // Only buttons are shown disabled. A rejected tap on a section or an image just gets
            // no listener and no tag, so the view stays inert.
            if (ctaView instanceof Button)
            {
                ctaView.setEnabled(false);
            }
        }
        else
        {
            // The Bundle holds everything the shared click listener needs, so the listener keeps
            // no reference to the holder or the message.
            Bundle actionBundle = new Bundle();
            actionBundle.putString(CONVERSATION_ID, conversationId);
            actionBundle.putString(SENDER_ID, senderId);
            actionBundle.putString(SENDER_DISPLAY_NAME, senderDisplayName);
            actionBundle.putBundle(SWIFT_ACTION, actionItem.toBundle());
            // The listener is attached to the view here because sections and image views may not
            // be clickable on their own.
            ctaView.setClickable(true);
            ctaView.setTag(R.id.swift_cta_tag_id, actionBundle);
            ctaView.setOnClickListener(new ActionClickListener());
        }
    }

    private String getBotMessage(boolean isConferenceConversation, String senderId, String senderDisplayName,
            String value)
    {
        if (isConferenceConversation)
        {
            StringBuilder messageStringBuilder = new StringBuilder();
            messageStringBuilder.append("<at id=\"").append(senderId).append("\">").append("@").append(senderDisplayName)
                    .append("</at>").append(" ").append(value);
            return messageStringBuilder.toString();
        }
        else
        {
            return value;
        }
    }

    /**
     * Stateless listener shared in behaviour by every wired view. It rebuilds the action from the
     * view's tag and does nothing if the tag, the inner action Bundle or the rebuilt action is
     * missing.
     */
    private final class ActionClickListener implements View.OnClickListener
    {
        @Override
        public final void onClick(View v)
        {
            Bundle actionBundle = (Bundle) v.getTag(R.id.swift_cta_tag_id);
            if (actionBundle != null)
            {
                Bundle swiftActionBundle = actionBundle.getBundle(SWIFT_ACTION);
                if (swiftActionBundle != null)
                {
                    SwiftAction actionItem = SwiftAction.fromBundle(swiftActionBundle);
                    if (actionItem != null)
                    {
                        String type = actionItem.getType();
                        String value = actionItem.getValue();
                        String senderId = actionBundle.getString(SENDER_ID);
                        // The type string was already accepted by valueOf in renderPotentialAction
                        // before this listener was attached.
                        SwiftParser.ActionType actionType = SwiftParser.ActionType.valueOf(type);
                        switch (actionType)
                        {
                            // Posts the action value back into the conversation as text. It runs
                            // only when both the conversation id and the value are non-empty, and
                            // telemetry is reported just before posting.
                            case imBack:
                                String conversationId = actionBundle.getString(CONVERSATION_ID);
                                String senderDisplayName = actionBundle.getString(SENDER_DISPLAY_NAME);
                                String botMessage = actionItem.getValue();
                                if (!(TextUtils.isEmpty(conversationId)) && !(TextUtils.isEmpty(botMessage)))
                                {
                                    // A fresh conversation object is filled by identity lookup,
                                    // and is then used to check whether the chat is a conference
                                    // and to post the reply.
                                    Conversation conversation = new ConversationImpl();
                                    lib.getConversationByIdentity(conversationId, conversation);
                                    boolean isConferenceConversation = ConversationUtil
                                            .isConferenceConversation(conversation);
                                    analytics.report(new SwiftCardUserActionTelemetryEvent(senderId, type));
                                    conversation.postText(getBotMessage(isConferenceConversation, senderId,
                                            senderDisplayName, botMessage), true);
                                }
                                break;
                            // Both types open the value through ACTION_VIEW, leaving it to
                            // whichever app handles the URI. The value already passed its type's
                            // check when the listener was attached.
                            case call:
                            case openUrl:
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(value));
                                analytics.report(new SwiftCardUserActionTelemetryEvent(senderId, type));
                                getContext().startActivity(intent);
                                break;
                            // Builds a media document from the image URL. Telemetry is reported
                            // and the viewer opened only if the library accepts the URL.
                            case showImage:
                                MediaDocument mediaDocument = new MediaDocumentImpl();
                                if (lib.createMediaDocumentWithWebUrl(actionItem.getValue(), mediaDocument))
                                {
                                    analytics.report(new SwiftCardUserActionTelemetryEvent(senderId, type));
                                    navigation.showImage(mediaDocument, actionItem.getValue(), actionItem.getValue());
                                }
                                break;
                            // Starts the OAuth screen with the https URL in the "url" extra; the
                            // URL was checked at render time.
                            case signin:
                                Intent oauthActivityIntent = new Intent(getContext(), OAuthActivity.class);
                                oauthActivityIntent.putExtra("url", actionItem.getValue());
                                analytics.report(new SwiftCardUserActionTelemetryEvent(senderId, type));
                                getContext().startActivity(oauthActivityIntent);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds one bound message's data plus per-holder caches: image requests waiting for results,
     * and detached rows kept for reuse. It implements the folding callback so that receipt text
     * lines can be recomputed when hidden items appear.
     */
    private final class SwiftCardViewHolder extends BubbleViewHolder implements
            ReceiptCardFoldedViewVisibilityChangeCallback
    {
        private int messageId;
        private String senderId;
        private String senderDisplayName;
        private String conversationId;
        private SwiftMessage swiftMessage;
        private boolean unconsumedMessage;
        private BubbleRelativeLayout layoutBubble;
        /**
         * Image requests waiting for a result, keyed by URL. Each list is in request order and an
         * entry is dropped when its list empties.
         */
        private HashMap<String, LinkedList<ImageLoadState>> bitmapFutures = new HashMap<String, LinkedList<ImageLoadState>>();
        /**
         * Rows removed from fact and button containers, keyed by layout resource id and popped
         * before inflating new ones.
         */
        private HashMap<Integer, Stack<View>> scrapViews = new HashMap<Integer, Stack<View>>();
        private LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        public SwiftCardViewHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * Empties both containers, hides the unused one with GONE and shows the chosen one. It
         * returns the chosen one so the caller can set margins on it.
         */
        final ViewGroup optimizeViews(ViewGroup viewToUse, ViewGroup viewToDiscard)
        {
            viewToDiscard.removeAllViews();
            viewToDiscard.setVisibility(View.GONE);
            viewToUse.removeAllViews();
            viewToUse.setVisibility(View.VISIBLE);
            return viewToUse;
        }

        /**
         * Builds the card for the bound message. Invalid or unsupported messages get the fallback
         * card. A carousel type with at least two attachments gets the pager, a receipt type a
         * bordered bubble, and anything else a single card from the first attachment. The chosen
         * container then gets its direction and margins in alignContentView.
         */
        final void initializeViews(boolean isOutgoing, boolean isChained, Context context)
        {
            layoutBubble = (BubbleRelativeLayout) ViewUtil.find(itemView, R.id.swift_card_bubble_layout);
            ViewGroup swiftCardNonViewPager = (ViewGroup) ViewUtil.find(itemView, R.id.swift_card_nonviewpager);
            WrapContentViewPager viewPager = (WrapContentViewPager) ViewUtil.find(itemView,
                    R.id.swift_card_carousel_view_pager);
            // The page margin is set on every bind, whether or not the pager is used.
            viewPager.setPageMargin(context.getResources().getDimensionPixelSize(
                    R.dimen.swift_card_carousel_view_pager_page_margin));
            int topAndBottomMargin = context.getResources().getDimensionPixelSize(
                    R.dimen.chat_swift_card_top_bottom_padding);
            ViewGroup innerView;
            // Both the invalid case and the unsupported case render the same fallback card; only
            // the telemetry reason differs.
            if (SwiftParser.isMessageInvalid(swiftMessage) || !SwiftParser.isSupportedMessage(swiftMessage))
            {
                if (unconsumedMessage)
                {
                    if (SwiftParser.isMessageInvalid(swiftMessage))
                    {
                        analytics.report(new SwiftCardErrorTelemetryEvent(
                                SwiftCardErrorTelemetryEvent.ErrorType.InvalidCard, senderId,
                                SwiftCardErrorTelemetryEvent.ErrorReason.InvalidMessage));
                    }
                    else
                    {
                        analytics.report(new SwiftCardErrorTelemetryEvent(
                                SwiftCardErrorTelemetryEvent.ErrorType.UnsupportedCard, senderId,
                                SwiftCardErrorTelemetryEvent.ErrorReason.Unsupported));
                    }
                }
                // The fallback card's link comes from the raw message's media document when there
                // is one.
                MediaDocument mediaDocument = XmmUtil.getMediaDocument(swiftCardMessageHelper.getMessage(messageId));
                innerView = optimizeViews(swiftCardNonViewPager, viewPager);
                createInvalidOrUnsupportedCard(mediaDocument, swiftCardNonViewPager);
            }
            else
            {
                ArrayList<SwiftAttachment> attachments = swiftMessage.getAttachments();
                // Outside the carousel only the first attachment is shown. It also picks the
                // bubble colour in every branch, including the carousel.
                SwiftAttachment attachment = attachments.get(0);
                String type = swiftMessage.getType();
                if (!TextUtils.isEmpty(type) && "message/card.carousel".equals(type)
                        && attachments.size() >= 2)
                {
                    // The adapter keeps only a weak reference to this holder and calls back into
                    // it to build each page.
                    PagerAdapter pagerAdapter = new CarouselPagerAdapter(getContext(), swiftMessage, this);
                    viewPager.setAdapter(pagerAdapter);
                    // A limit equal to the attachment count keeps every page instantiated instead
                    // of destroying off-screen ones.
                    viewPager.setOffscreenPageLimit(attachments.size());
                    if (LayoutDirection.isRtl())
                    {
                        // In RTL the adapter maps positions in reverse, so starting at the last
                        // position shows the first attachment first.
                        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, false);
                    }
                    innerView = optimizeViews(viewPager, swiftCardNonViewPager);
                    layoutBubble.setDecorator(new BubbleDecorator(context));
                    layoutBubble.setBackgroundResource(getBubbleBackgroundColor(isOutgoing, attachment));
                }
                else if (!TextUtils.isEmpty(type) && "message/card.receipt".equals(type))
                {
                    innerView = optimizeViews(swiftCardNonViewPager, viewPager);
                    createCard(attachment, swiftCardNonViewPager, false, 0);
                    // Receipts use a bordered bubble, which shows against the white background
                    // chosen for receipt content.
                    layoutBubble.setDecorator(new BubbleBorderedDecorator(context));
                    layoutBubble.setBackgroundResource(getBubbleBackgroundColor(isOutgoing, attachment));
                    // Receipts and single cards drop the vertical padding; only the carousel and
                    // the fallback card keep the dimension read above.
                    topAndBottomMargin = 0;
                }
                else
                {
                    innerView = optimizeViews(swiftCardNonViewPager, viewPager);
                    createCard(attachment, swiftCardNonViewPager, false, 0);
                    layoutBubble.setDecorator(new BubbleDecorator(context));
                    layoutBubble.setBackgroundResource(getBubbleBackgroundColor(isOutgoing, attachment));
                    topAndBottomMargin = 0;
                }
            }
            alignContentView(isOutgoing, isChained, context.getResources(), topAndBottomMargin, innerView);
        }

        /**
         * Colour shared by sign-in cards and the invalid or unsupported fallback card.
         */
        @ColorRes
        private int getSystemBubbleBackgroundColor()
        {
            return R.color.skype_blue_compliant;
        }

        /**
         * Sign-in content gets the system colour and receipts white. Every other type follows the
         * message direction, so outgoing and incoming cards match normal chat bubbles.
         */
        @ColorRes
        private int getBubbleBackgroundColor(boolean isOutgoing, SwiftAttachment attachment)
        {
            String contentType = attachment.getContentType();
            if (contentType.equals("application/vnd.microsoft.card.signin"))
            {
                return getSystemBubbleBackgroundColor();
            }
            else if (contentType.equals("application/vnd.microsoft.card.receipt"))
            {
                return R.color.white;
            }
            else
            {
                return isOutgoing ? R.color.bubble_outgoing : R.color.bubble_incoming;
            }
        }

        /**
         * Aligns the bubble to the parent's end for outgoing messages and to its start for
         * incoming ones. It gives the inner container the larger margin on the beak side and
         * applies the same top and bottom padding in both cases.
         */
        private void alignContentView(boolean isOutgoing, boolean isChained, Resources resources,
                int topAndBottomMargin, ViewGroup innerView)
        {
            ((RelativeLayout) getInlineContent()).setGravity(isOutgoing ? Gravity.END : Gravity.START);
            Bubblable.Direction bubbleDir;
            if (isOutgoing)
            {
                bubbleDir = Bubblable.Direction.OUTBOUND;
            }
            else
            {
                bubbleDir = Bubblable.Direction.INBOUND;
            }
            layoutBubble.setDirectionState(bubbleDir, isChained);
            RelativeLayout.LayoutParams bubbleLayoutParams = (RelativeLayout.LayoutParams) layoutBubble
                    .getLayoutParams();
            // Start and end rules exist only from API 17; older versions fall back to left and
            // right.
            int alignStart;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                alignStart = RelativeLayout.ALIGN_PARENT_START;
            }
            else
            {
                alignStart = RelativeLayout.ALIGN_PARENT_LEFT;
            }
            int alignEnd;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                alignEnd = RelativeLayout.ALIGN_PARENT_END;
            }
            else
            {
                alignEnd = RelativeLayout.ALIGN_PARENT_RIGHT;
            }
            int nonBeakMargin = resources.getDimensionPixelSize(R.dimen.chat_swift_card_no_beak_padding);
            int beakMargin = resources.getDimensionPixelSize(R.dimen.chat_swift_card_beak_padding);
            ViewGroup.MarginLayoutParams innerLayoutParams = (ViewGroup.MarginLayoutParams) innerView.getLayoutParams();
            if (isOutgoing)
            {
                bubbleLayoutParams.addRule(alignEnd);
                // A verb of 0 clears the opposite rule, which a reused holder may still carry from
                // a message of the other direction.
                bubbleLayoutParams.addRule(alignStart, 0);
                MarginLayoutParamsCompat.setMarginStart(innerLayoutParams, nonBeakMargin);
                MarginLayoutParamsCompat.setMarginEnd(innerLayoutParams, beakMargin);
                ViewCompat.setPaddingRelative(layoutBubble, 0, topAndBottomMargin, 0, topAndBottomMargin);
            }
            else
            {
                bubbleLayoutParams.addRule(alignStart);
                bubbleLayoutParams.addRule(alignEnd, 0);
                MarginLayoutParamsCompat.setMarginStart(innerLayoutParams, beakMargin);
                MarginLayoutParamsCompat.setMarginEnd(innerLayoutParams, nonBeakMargin);
                ViewCompat.setPaddingRelative(layoutBubble, 0, topAndBottomMargin, 0, topAndBottomMargin);
            }
            innerView.setLayoutParams(innerLayoutParams);
        }

        /**
         * Uses the attachment's content type to choose the layout and fills it with the
         * attachment's content.
         */
        private View createCard(SwiftAttachment attachment, ViewGroup parentView, boolean isCarousel, int maxButtons)
        {
            return populateContent(attachment.getContentType(), attachment.getContent(), parentView, isCarousel,
                    maxButtons);
        }

        /**
         * The third inflateView argument keeps the layout background only when true, so carousel
         * pages keep theirs while standalone, sign-in and receipt cards clear it. Sign-in and
         * receipt cards ignore isCarousel and maxButtons. An unknown type is logged, leaves the
         * parent unchanged and returns null.
         */
        private ViewGroup populateContent(String contentType, SwiftContent content, ViewGroup parentView,
                boolean isCarousel, int maxButtons)
        {
            ViewGroup inflatedView = null;
            if (contentType.equals("application/vnd.microsoft.card.thumbnail"))
            {
                inflatedView = inflateView(parentView, R.layout.chat_swift_card_thumbnail_layout, isCarousel);
                populateHeroOrThumbnailCards(content, inflatedView, NUMBER_OF_CTA_SUPPORTED_RECEIPT, maxButtons);
            }
            else if (contentType.equals("application/vnd.microsoft.card.hero"))
            {
                inflatedView = inflateView(parentView, R.layout.chat_swift_card_hero_layout, isCarousel);
                // The hero button cap depends on the content, so it is asked from the helper per
                // card rather than taken from a constant.
                populateHeroOrThumbnailCards(content, inflatedView,
                        SwiftCardMessageHelper.getMaximumNumberOfCtaSupportedForHeroLayout(content), maxButtons);
            }
            else if (contentType.equals("application/vnd.microsoft.card.signin"))
            {
                inflatedView = inflateView(parentView, R.layout.chat_swift_card_system_layout, false);
                populateSigninSection(content, inflatedView);
            }
            else if (contentType.equals("application/vnd.microsoft.card.receipt"))
            {
                inflatedView = inflateView(parentView, R.layout.chat_swift_card_receipt_layout, false);
                populateReceiptSection(content, inflatedView);
            }
            else
            {
                log.info("Unexpected content type. Implementation to be defined.");
            }
            return inflatedView;
        }

        /**
         * Queues a state holding weak references to the holder and the view under the image URL,
         * then starts an asynchronous preview download. Each request adds one state and each
         * result or error removes one, so views waiting on the same URL are each served once.
         */
        private void loadImage(SwiftCardViewHolder holder, String imageUrl, final ImageView imageView)
        {
            ImageLoadState imageLoadState = new ImageLoadState();
            imageLoadState.holder = new WeakReference<SwiftCardViewHolder>(holder);
            imageLoadState.imageView = new WeakReference<ImageView>(imageView);
            final MediaDocumentDownloadUtil.TelemetryUrlPreviewFuture<MediaDocumentDownloadUtil.UrlPreviewResult> mediaPreviewFuture =
                    mediaDocumentDownloadUtil.getMediaUrlPreviewAsync(imageUrl);
            LinkedList<ImageLoadState> loadState = bitmapFutures.get(imageUrl);
            if (loadState == null)
            {
                loadState = new LinkedList<ImageLoadState>();
            }
            loadState.add(imageLoadState);
            bitmapFutures.put(imageUrl, loadState);
            mediaPreviewFuture.addListener(new FutureListener<MediaDocumentDownloadUtil.UrlPreviewResult>()
            {
                @Override
                public final void onResult(MediaDocumentDownloadUtil.UrlPreviewResult urlPreviewResult)
                {
                    // The result is matched to a queue through the document's URI property, which
                    // must equal the URL the request was stored under for the bitmap to be
                    // applied.
                    String originalUri = urlPreviewResult.getMediaDocument().getStrProperty(
                            PROPKEY.MEDIADOCUMENT_URI);
                    // Requests for the same URL are served in the order they were queued
                    if (bitmapFutures.containsKey(originalUri))
                    {
                        LinkedList<ImageLoadState> states = bitmapFutures.get(originalUri);
                        ImageLoadState state = states.getFirst();
                        states.removeFirst();
                        if (states.isEmpty())
                        {
                            bitmapFutures.remove(originalUri);
                        }
                        // The view is held only weakly, so a view already collected is skipped, as
                        // is a result with no bitmap.
                        ImageView imageViewStrong = state.imageView.get();
                        if (imageViewStrong != null)
                        {
                            Bitmap bitmap = (Bitmap) urlPreviewResult.getUrlMedia().getMedia();
                            if (bitmap != null)
                            {
                                imageViewStrong.setImageBitmap(bitmap);
                            }
                        }
                    }
                    // Results that did not come from the network are counted as UI cache downloads
                    // for telemetry.
                    if (!urlPreviewResult.isDownloadedFromNetwork())
                    {
                        mediaPreviewFuture.incrementUiCacheDownload();
                    }
                }

                // A failed request leaves the queue; the view keeps whatever it showed before.
                @Override
                public final void onError(Throwable error)
                {
                    LinkedList<ImageLoadState> states = bitmapFutures.get(imageUrl);
                    if (states != null && states.remove(imageLoadState) && states.isEmpty())
                    {
                        bitmapFutures.remove(imageUrl);
                    }
                }
            });
        }

        /**
         * Inflates without attaching, then replaces every child of the parent with the new layout,
         * so the parent holds exactly one child afterwards.
         */
        private ViewGroup inflateView(@NonNull ViewGroup parentView, @LayoutRes int childViewResId,
                boolean keepBackgroundResource)
        {
            ViewGroup layout = (ViewGroup) layoutInflater.inflate(childViewResId, parentView, false);
            if (!keepBackgroundResource)
            {
                layout.setBackgroundResource(0);
            }
            parentView.removeAllViews();
            parentView.addView(layout);
            return layout;
        }

        /**
         * System card with the caller's own actions: text, a large emoticon image, and buttons up
         * to the given cap.
         */
        private void populateSystemCard(String message, String emoticonId, ArrayList<SwiftAction> actionItems,
                int numberOfActionsSupported, ViewGroup parentView)
        {
            initializeSpannedAnimationDrawableCallback(parentView, R.id.swift_card_system_text, message);
            ImageView cardImage = (ImageView) ViewUtil.find(parentView, R.id.swift_card_system_image);
            setEmoticonForCard(cardImage, emoticonId);
            ViewGroup actionsLayout = (ViewGroup) ViewUtil.find(parentView, R.id.swift_card_actions_list);
            populateButtons(actionItems, numberOfActionsSupported, actionsLayout, 0);
        }

        /**
         * Builds a single openUrl action from a label and a URL. It goes through the normal
         * validation, so a URL rejected by the scheme rules gives a disabled button.
         */
        private void populateSystemCard(String message, String emoticonId, String buttonText, String url,
                ViewGroup parentView)
        {
            initializeSpannedAnimationDrawableCallback(parentView, R.id.swift_card_system_text, message);
            ImageView cardImage = (ImageView) ViewUtil.find(parentView, R.id.swift_card_system_image);
            setEmoticonForCard(cardImage, emoticonId);
            SwiftAction invalidMessageCta = new SwiftAction();
            invalidMessageCta.setTitle(buttonText);
            invalidMessageCta.setType(SwiftParser.ActionType.openUrl.toString());
            invalidMessageCta.setValue(url);
            ArrayList<SwiftAction> actions = new ArrayList<SwiftAction>();
            actions.add(invalidMessageCta);
            ViewGroup actionsLayout = (ViewGroup) ViewUtil.find(parentView, R.id.swift_card_actions_list);
            populateButtons(actions, SwiftCardMessageViewAdapter.NUMBER_OF_CTA_SUPPORTED_SYSTEM_CARD, actionsLayout, 0);
        }

        /**
         * Fills title, subtitle and body text, and limits the body's lines using the helper. A tap
         * action on the card applies to the whole section. Only the first image is shown and its
         * tap action may open that image. With no images the image view is hidden, and buttons
         * come last.
         */
        private void populateHeroOrThumbnailCards(SwiftContent swiftContent, ViewGroup parentView,
                int maximumNumberOfCtaAllowed, int maxButtons)
        {
            String bundleSectionTitle = swiftContent.getTitle();
            String bundleSectionSubTitle = swiftContent.getSubtitle();
            String bundleSectionText = swiftContent.getText();
            ViewGroup section = (ViewGroup) ViewUtil.find(parentView, R.id.swift_card_section);
            initializeSpannedAnimationDrawableCallback(parentView, R.id.swift_card_section_title, bundleSectionTitle);
            initializeSpannedAnimationDrawableCallback(parentView, R.id.swift_card_section_subtitle,
                    bundleSectionSubTitle);
            initializeSpannedAnimationDrawableCallback(parentView, R.id.swift_card_section_text, bundleSectionText);
            updateTextViewMaxLines(parentView, R.id.swift_card_section_text,
                    SwiftCardMessageHelper.getTextMaxLinesForHeroAndThumbnailCards(swiftContent));
            SwiftAction sectionTap = swiftContent.getTap();
            if (sectionTap != null)
            {
                // The holder's own identity fields are passed so the tag Bundle can address the
                // right conversation and sender.
                renderPotentialAction(sectionTap, section, this.conversationId, this.senderId, this.senderDisplayName);
            }
            ArrayList<SwiftImage> images = swiftContent.getImages();
            if (images != null && !images.isEmpty())
            {
                SwiftImage image = images.get(0);
                ImageView sectionImage = (ImageView) ViewUtil.find(parentView, R.id.swift_card_image);
                SwiftAction sectionImageTap = image.getTap();
                if (sectionImageTap != null)
                {
                    renderPotentialAction(sectionImageTap, sectionImage, this.conversationId, this.senderId,
                            this.senderDisplayName, image.getUrl());
                }
                // The image loads even without a tap action; the tap only adds a click listener.
                loadImage(this, image.getUrl(), sectionImage);
            }
            else
            {
                ImageView sectionImage = (ImageView) ViewUtil.find(parentView, R.id.swift_card_image);
                sectionImage.setVisibility(View.GONE);
            }
            ViewGroup actionsLayout = (ViewGroup) ViewUtil.find(parentView, R.id.swift_card_actions_list);
            populateButtons(swiftContent.getButtons(), maximumNumberOfCtaAllowed, actionsLayout, maxButtons);
        }

        /**
         * Sign-in text with the happy emoticon and at most one action. populateButtons gives a
         * sign-in action the fixed connect label instead of its title.
         */
        private void populateSigninSection(SwiftContent swiftContent, ViewGroup parentView)
        {
            String message = swiftContent.getText();
            ArrayList<SwiftAction> actionItems = swiftContent.getButtons();
            populateSystemCard(message, SIGNIN_EMOTICON_ID, actionItems,
                    SwiftCardMessageViewAdapter.NUMBER_OF_CTA_SUPPORTED_SIGNIN_CARD, parentView);
        }

        /**
         * Uses fixed localized strings and the sad emoticon, with one button opening the fallback
         * URL.
         */
        private void populateUnsupportedCard(String url, ViewGroup parentView)
        {
            Resources resources = getContext().getResources();
            String message = resources.getString(R.string.text_swift_card_invalid_message);
            String button = resources.getString(R.string.text_swift_card_invalid_button);
            populateSystemCard(message, INVALID_UNSUPPORTED_EMOTICON_ID, button, url, parentView);
        }

        /**
         * Fills a receipt in order: title, facts table, item list with folding, special total
         * rows, then buttons. Without a show-all button the button and its two separators are
         * hidden. toggleItemListFolding runs in both cases to set the first folded state.
         */
        private void populateReceiptSection(SwiftContent swiftContent, ViewGroup view)
        {
            String sectionTitle = swiftContent.getTitle();
            initializeSpannedAnimationDrawableCallback(view, R.id.swift_card_section_title, sectionTitle);
            ArrayList<SwiftFact> facts = swiftContent.getFacts();
            TableLayout factsLayout = (TableLayout) ViewUtil.find(view, R.id.swift_card_facts_list);
            populateFacts(facts, factsLayout);
            ArrayList<SwiftItem> items = swiftContent.getItems();
            ViewGroup itemsLayout = (ViewGroup) ViewUtil.find(view, R.id.swift_card_items_list);
            populateItemsList(items, itemsLayout);
            TextView showAllTextView = (TextView) ViewUtil.find(view, R.id.swift_card_receipt_show_all_less_button);
            boolean useShowAllButton = SwiftCardMessageHelper.isShowAllButtonRequired(swiftContent);
            if (!useShowAllButton)
            {
                showAllTextView.setVisibility(View.GONE);
                ViewUtil.find(view, R.id.swift_card_receipt_show_all_buddy_separator).setVisibility(View.GONE);
                ViewUtil.find(view, R.id.swift_card_receipt_action_list_buddy_separator).setVisibility(View.GONE);
            }
            else
            {
                // The listener gets this holder as its callback so lines can be recomputed after
                // unfolding.
                showAllTextView.setOnClickListener(new ReceiptFoldClickListener(this));
            }
            View showAllBuddyLine = ViewUtil.find(view, R.id.swift_card_receipt_show_all_buddy_separator);
            SwiftCardMessageHelper.toggleItemListFolding(itemsLayout, showAllTextView, showAllBuddyLine,
                    this);
            ViewGroup specialItemLayout = (ViewGroup) ViewUtil.find(view, R.id.swift_card_receipt_special_items_list);
            // The show-all flag is passed as suppressFirstDivider, so the first special row drops
            // its divider only when the show-all button is in use.
            populateReceiptSpecialItems(swiftContent, specialItemLayout, useShowAllButton);
            ArrayList<SwiftAction> buttons = swiftContent.getButtons();
            ViewGroup actionsLayout = (ViewGroup) ViewUtil.find(view, R.id.swift_card_actions_list);
            populateButtons(buttons, NUMBER_OF_CTA_SUPPORTED_RECEIPT, actionsLayout, 0);
            // The separator above the buttons is hidden when there are no actions at all.
            if (buttons == null || buttons.isEmpty())
            {
                ViewUtil.find(view, R.id.swift_card_receipt_cta_buddy_separator).setVisibility(View.GONE);
            }
        }

        /**
         * Adds each receipt item as a row with or without a picture. For example, items of
         * picture, plain, plain and picture give running weights 3, 4, 5 and 8, so the first two
         * rows go inline and the last two into the foldable section.
         */
        private void populateItemsList(ArrayList<SwiftItem> items, ViewGroup parentView)
        {
            ViewGroup itemsSection = (ViewGroup) ViewUtil.find(parentView, R.id.swift_card_items_list);
            ViewGroup itemsFolded = (ViewGroup) ViewUtil.find(itemsSection, R.id.swift_card_receipt_foldable_items);
            // Items with a picture weigh three, others one; items past the limit go into the foldable section
            int foldingMetric = 0;
            for (int i = 0; i < items.size(); i++)
            {
                // Each row is newly inflated; item rows are not taken from the scrap stacks.
                SwiftItem swiftItem = items.get(i);
                String itemTitle = swiftItem.getTitle();
                String itemPrice = swiftItem.getPrice();
                String itemSubtitle = swiftItem.getSubtitle();
                String itemText = swiftItem.getText();
                ViewGroup item;
                SwiftImage swiftImage = swiftItem.getImage();
                if (swiftImage != null)
                {
                    foldingMetric += 3;
                    item = (ViewGroup) layoutInflater.inflate(R.layout.chat_swift_card_receipt_item_picture_layout,
                            parentView, false);
                    initializeSpannedAnimationDrawableCallback(item, R.id.swift_card_receipt_item_picture_title,
                            itemTitle);
                    initializeSpannedAnimationDrawableCallback(item, R.id.swift_card_receipt_item_picture_price,
                            itemPrice);
                    initializeSpannedAnimationDrawableCallback(item, R.id.swift_card_receipt_item_picture_subtitle,
                            itemSubtitle);
                    initializeSpannedAnimationDrawableCallback(item, R.id.swift_card_receipt_item_picture_text,
                            itemText);
                    ImageView itemImage = (ImageView) ViewUtil.find(item, R.id.swift_card_receipt_item_picture_image);
                    SwiftAction swiftImageTap = swiftImage.getTap();
                    if (swiftImageTap != null)
                    {
                        renderPotentialAction(swiftImageTap, itemImage, this.conversationId, this.senderId,
                                this.senderDisplayName, swiftImage.getUrl());
                    }
                    loadImage(this, swiftImage.getUrl(), itemImage);
                }
                else
                {
                    ++foldingMetric;
                    item = (ViewGroup) layoutInflater.inflate(R.layout.chat_swift_card_receipt_item_no_picture_layout,
                            parentView, false);
                    ViewGroup subItem = (ViewGroup) ViewUtil.find(item, R.id.swift_card_receipt_no_picture_item);
                    initializeSpannedAnimationDrawableCallback(subItem, R.id.swift_card_receipt_item_no_picture_title,
                            itemTitle);
                    initializeSpannedAnimationDrawableCallback(subItem, R.id.swift_card_receipt_item_no_picture_price,
                            itemPrice);
                }
                // The whole row's tap action is wired separately from the picture's own tap
                // action, so both can exist.
                SwiftAction sectionTap = swiftItem.getTap();
                if (sectionTap != null)
                {
                    renderPotentialAction(sectionTap, item, this.conversationId, this.senderId, this.senderDisplayName);
                }
                // The weight never decreases, so once it reaches 5 every later item also folds,
                // and the inline rows always come first.
                if (foldingMetric < SwiftCardMessageHelper.RECEIPT_FOLDING_WEIGHT)
                {
                    // Inserting at index i keeps the inline rows in item order ahead of any
                    // children the section already holds.
                    itemsSection.addView(item, i);
                }
                else
                {
                    itemsFolded.addView(item);
                }
            }
            // The foldable container is removed when nothing was folded into it.
            if (itemsFolded.getChildCount() == 0)
            {
                itemsSection.removeView(itemsFolded);
            }
        }

        /**
         * Adds a row for each fact index that has no child yet, taken from the scrap stack or
         * inflated, and fills its key and value text. A null fact still adds a row, left unfilled.
         * Surplus children are then recycled, for example 4 children and 2 facts move children 3
         * and 2 to the scrap stack. With no facts the table is hidden.
         */
        private void populateFacts(ArrayList<SwiftFact> facts, ViewGroup parentView)
        {
            int factsToCreateCount = facts.size();
            int childViewCount = parentView.getChildCount();
            for (int i = 0; i < facts.size(); i++)
            {
                if (parentView.getChildAt(i) == null)
                {
                    View childView = getChildViewFromScrap(R.layout.chat_swift_card_fact_layout);
                    if (childView == null)
                    {
                        childView = layoutInflater.inflate(R.layout.chat_swift_card_fact_layout, parentView, false);
                    }
                    TableRow row = (TableRow) childView;
                    if (facts.get(i) != null)
                    {
                        EmoticonEllipsizingTextView keyView = (EmoticonEllipsizingTextView) ViewUtil.find(childView,
                                R.id.swift_card_fact_key);
                        updateTextViewContent(keyView, facts.get(i).getKey());
                        EmoticonEllipsizingTextView valueView = (EmoticonEllipsizingTextView) ViewUtil.find(childView,
                                R.id.swift_card_fact_value);
                        updateTextViewContent(valueView, facts.get(i).getValue());
                    }
                    parentView.addView(row);
                }
            }
            // childViewCount was read before the loop, so rows added in this call are never
            // recycled here.
            if (factsToCreateCount < childViewCount)
            {
                recycleChildViewsFromBottom(parentView, childViewCount, factsToCreateCount,
                        R.layout.chat_swift_card_fact_layout);
            }
            if (factsToCreateCount == 0)
            {
                parentView.setVisibility(View.GONE);
            }
        }

        /**
         * A null list is treated as empty. With no actions and no spacer count the container is
         * hidden. Otherwise it creates buttons up to the cap, pads with spacers up to maxButtons
         * and recycles surplus buttons. Example: maxButtons 3 and one action on an empty container
         * gives one button and two spacers.
         */
        private void populateButtons(@Nullable ArrayList<SwiftAction> actionItems, int numberOfCtaSupported,
                ViewGroup parentView, int maxButtons)
        {
            if (actionItems == null)
            {
                actionItems = new ArrayList<SwiftAction>();
            }
            if (actionItems.isEmpty() && maxButtons <= 0)
            {
                parentView.setVisibility(View.GONE);
            }
            else
            {
                int childViewCount = parentView.getChildCount();
                // The number of buttons to keep is the smaller of the action count and the cap;
                // the recycling step below uses it.
                int actionsToCreateCount = Math.min(actionItems.size(), numberOfCtaSupported);
                int buttonCreatedCount = 0;
                for (int i = 0; (i < actionItems.size()) && (i < numberOfCtaSupported); i++)
                {
                    if (parentView.getChildAt(i) == null)
                    {
                        View childView = getChildViewFromScrap(R.layout.chat_swift_card_cta_layout);
                        if (childView == null)
                        {
                            childView = layoutInflater.inflate(R.layout.chat_swift_card_cta_layout, parentView, false);
                        }
                        Button button = (Button) childView;
                        if (actionItems.get(i) != null)
                        {
                            renderPotentialAction(actionItems.get(i), button, this.conversationId, this.senderId,
                                    this.senderDisplayName);
                        }
                        // Sign-in buttons always show the fixed connect label, whatever title the
                        // card supplies.
                        if (!SwiftParser.ActionType.signin.name().equals(actionItems.get(i).getType()))
                        {
                            button.setText(actionItems.get(i).getTitle());
                        }
                        else
                        {
                            button.setText(R.string.text_swift_card_signin_connect_button);
                        }
                        buttonCreatedCount++;
                        parentView.addView(button);
                    }
                }

                // Hidden spacers keep the button rows of all carousel cards the same size
                for (int offset = buttonCreatedCount; offset < maxButtons; offset++)
                {
                    // buttonCreatedCount counts only buttons added in this call, so the number of
                    // spacers follows how many buttons were created now.
                    Resources resources = getContext().getResources();
                    Space space = new Space(getContext());
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) resources
                                    .getDimension(R.dimen.chat_swift_card_cta_height));
                    params.weight = 1f;
                    params.setMargins((int) resources.getDimension(R.dimen.chat_swift_card_cta_margin_left),
                            (int) resources.getDimension(R.dimen.chat_swift_card_cta_margin_top),
                            (int) resources.getDimension(R.dimen.chat_swift_card_cta_margin_right),
                            (int) resources.getDimension(R.dimen.chat_swift_card_cta_margin_bottom));
                    space.setVisibility(View.GONE);
                    parentView.addView(space, params);
                }

                // Removes buttons beyond the new count into the scrap stack, working from the
                // bottom up.
                if (actionsToCreateCount < childViewCount)
                {
                    recycleChildViewsFromBottom(parentView, childViewCount, actionsToCreateCount,
                            R.layout.chat_swift_card_cta_layout);
                }
            }
        }

        /**
         * Adds one title and amount row, such as tax. An empty amount adds nothing and returns the
         * flag unchanged. An added row loses its divider when the flag is set, and the method
         * returns false so later rows keep theirs.
         */
        private boolean populateReceiptSpecialItem(ViewGroup view, String amount, @StringRes int titleId,
                boolean suppressFirstDivider)
        {
            if (!TextUtils.isEmpty(amount))
            {
                ViewGroup item = (ViewGroup) layoutInflater.inflate(
                        R.layout.chat_swift_card_receipt_special_item_no_picture_layout, view, false);
                String title = getContext().getResources().getString(titleId);
                TextView titleView = (TextView) ViewUtil.find(item, R.id.swift_card_receipt_item_no_picture_title);
                updateTextViewContent(titleView, title);
                TextView valueView = (TextView) ViewUtil.find(item, R.id.swift_card_receipt_item_no_picture_value);
                updateTextViewContent(valueView, amount);
                if (suppressFirstDivider)
                {
                    View divider = ViewUtil.find(item, R.id.swift_card_receipt_item_divider);
                    if (divider != null)
                    {
                        item.removeView(divider);
                    }
                }
                view.addView(item);
                suppressFirstDivider = false;
            }
            return suppressFirstDivider;
        }

        /**
         * Chains tax, VAT and total through the divider flag. For example, with no tax, VAT and
         * total present and the flag true, the VAT row has no divider and the total row has one.
         */
        private void populateReceiptSpecialItems(SwiftContent swiftContent, ViewGroup view, boolean suppressFirstDivider)
        {
            boolean suppressDivider = populateReceiptSpecialItem(view, swiftContent.getTax(),
                    R.string.text_swift_card_receipt_tax, suppressFirstDivider);
            suppressDivider = populateReceiptSpecialItem(view, swiftContent.getVat(),
                    R.string.text_swift_card_receipt_vat, suppressDivider);
            populateReceiptSpecialItem(view, swiftContent.getTotal(), R.string.text_swift_card_receipt_total,
                    suppressDivider);
        }

        /**
         * The emoticon animation callback is created for the text view only when the text contains
         * emoticon tags, before the text is set.
         */
        private void initializeSpannedAnimationDrawableCallback(ViewGroup viewGroup, int viewId, String text)
        {
            TextView textView = (TextView) ViewUtil.find(viewGroup, viewId);
            if (isTextContainingEmoticons(text))
            {
                new SpannedAnimationDrawableCallback(textView);
            }
            updateTextViewContent(textView, text);
        }

        /**
         * Applies the max line count that setLineCount later uses as its upper bound.
         */
        private void updateTextViewMaxLines(ViewGroup viewGroup, int viewId, int maxLines)
        {
            TextView textView = (TextView) ViewUtil.find(viewGroup, viewId);
            textView.setMaxLines(maxLines);
        }

        /**
         * Looks up the emoticon at large size and shows it only if the drawable is animatable;
         * otherwise the image is left unchanged. Stopping before starting restarts the animation.
         * The callback lets each frame redraw the image view.
         */
        private void setEmoticonForCard(ImageView cardImage, String emoticonId)
        {
            EmoticonContent emoticon = (EmoticonContent) emoticons.getContent(emoticonId,
                    MediaDocument.DOCUMENT_TYPE.MEDIA_EMOTICON);
            if (emoticon != null)
            {
                Drawable drawable = emoticon.getDrawable(EmoticonSize.LARGE);
                if (drawable instanceof Animatable)
                {
                    cardImage.setImageDrawable(drawable);
                    drawable.setCallback(new ImageViewDrawableCallback(cardImage));
                    Animatable anim = (Animatable) drawable;
                    anim.stop();
                    anim.start();
                }
            }
        }

        /**
         * Walks from the last index down to the required count, so each removal leaves the lower
         * indexes in place. For example, 5 children and 2 required removes indexes 4, 3 and 2 and
         * pushes them to scrap.
         */
        private void recycleChildViewsFromBottom(ViewGroup container, int reusableChildViews, int requiredChildViews,
                int childViewResourceId)
        {
            for (int i = reusableChildViews - 1; i >= requiredChildViews; i--)
            {
                View childView = container.getChildAt(i);
                container.removeViewAt(i);
                putScrapView(childViewResourceId, childView);
            }
        }

        /**
         * Pushes a detached row onto the stack for its layout id, creating the stack on first use.
         */
        private void putScrapView(int childViewResourceId, View childView)
        {
            if (scrapViews.containsKey(childViewResourceId))
            {
                scrapViews.get(childViewResourceId).push(childView);
            }
            else
            {
                Stack<View> viewStack = new Stack<View>();
                viewStack.push(childView);
                scrapViews.put(childViewResourceId, viewStack);
            }
        }

        /**
         * Pops the most recently parked row for the layout id, or returns null if there is none.
         * An emptied stack is removed so that containsKey means at least one row is waiting.
         */
        private View getChildViewFromScrap(int childViewResourceId)
        {
            View childView = null;
            if (scrapViews.containsKey(childViewResourceId))
            {
                childView = scrapViews.get(childViewResourceId).pop();
                if (scrapViews.get(childViewResourceId).size() == 0)
                {
                    scrapViews.remove(childViewResourceId);
                }
            }
            return childView;
        }

        /**
         * The fallback card's button opens the message document's web URL when a document exists,
         * and the app-store details page otherwise. The system colour is set last, overriding any
         * bubble colour from an earlier bind.
         */
        private void createInvalidOrUnsupportedCard(MediaDocument mediaDocument, ViewGroup swiftCardNonViewPager)
        {
            String fallbackUrl;
            if (mediaDocument != null)
            {
                fallbackUrl = mediaDocument.getStrProperty(PROPKEY.MEDIADOCUMENT_WEB_URL);
            }
            else
            {
                fallbackUrl = urls.getUrl(Urls.Type.ANDROID_MARKET_DETAILS);
            }
            ViewGroup view = inflateView(swiftCardNonViewPager, R.layout.chat_swift_card_system_layout, false);
            populateUnsupportedCard(fallbackUrl, view);
            layoutBubble.setBackgroundResource(getSystemBubbleBackgroundColor());
        }

        /**
         * Called when folded receipt items become visible. Views that were GONE were laid out with
         * no height, so their line counts are recomputed now.
         */
        @Override
        public final void onViewVisible(TextView view)
        {
            setLineCount(view);
        }
    }

    /**
     * Finds the item list and the show-all separator among the clicked view's siblings. It flips
     * the folded state through the helper and passes on the holder callback so lines can be
     * recomputed.
     */
    private final class ReceiptFoldClickListener implements View.OnClickListener
    {
        ReceiptCardFoldedViewVisibilityChangeCallback visibilityChangeListener;

        public ReceiptFoldClickListener(ReceiptCardFoldedViewVisibilityChangeCallback visibilityChangeListener)
        {
            this.visibilityChangeListener = visibilityChangeListener;
        }

        @Override
        public final void onClick(View v)
        {
            ViewGroup itemsListLayout = (ViewGroup) ViewUtil.find((ViewGroup) v.getParent(),
                    R.id.swift_card_items_list);
            TextView textView = (TextView) v;
            View buddyView = ViewUtil.find((ViewGroup) v.getParent(),
                    R.id.swift_card_receipt_show_all_buddy_separator);
            SwiftCardMessageHelper.toggleItemListFolding(itemsListLayout, textView, buddyView, visibilityChangeListener);
        }
    }

    /**
     * One waiting image request. Weak references keep a pending download from holding a reused
     * holder or a detached view in memory.
     */
    private final class ImageLoadState
    {
        WeakReference<SwiftCardViewHolder> holder;
        WeakReference<ImageView> imageView;
    }

    /**
     * Drives an animated drawable shown in an ImageView. Redraws run on the UI thread and frames
     * are scheduled on a main-looper handler. The view is held weakly so the animation does not
     * keep it alive.
     */
    private final class ImageViewDrawableCallback implements Drawable.Callback
    {
        private Runnable invalidateRunnable = new Runnable()
        {
            @Override
            public final void run()
            {
                ImageView imageViewStrong = imageView.get();
                if (imageViewStrong != null)
                {
                    imageViewStrong.invalidate();
                }
            }
        };
        private Handler handler = new Handler(Looper.getMainLooper());
        private WeakReference<ImageView> imageView;

        public ImageViewDrawableCallback(ImageView imageView)
        {
            this.imageView = new WeakReference<ImageView>(imageView);
        }

        @Override
        public final void invalidateDrawable(Drawable who)
        {
            // Invalidation is posted through the activity so that it happens on the UI thread.
            getContext().runOnUiThread(invalidateRunnable);
        }

        @Override
        public final void scheduleDrawable(Drawable who, Runnable what, long when)
        {
            // postAtTime uses uptime milliseconds, the same time base that drawables use when they
            // schedule frames.
            handler.postAtTime(what, when);
        }

        @Override
        public final void unscheduleDrawable(Drawable who, Runnable what)
        {
            // Removes pending frames when the drawable unschedules them, for example when the
            // animation stops.
            handler.removeCallbacks(what);
        }
    }

    /**
     * One page per attachment. All pages share the two sync objects below, so button rows switch
     * to vertical together and top sections grow to the tallest measured height. maxButtons is
     * computed once so every page pads to the same button count.
     */
    private final class CarouselPagerAdapter extends PagerAdapter
    {
        private LayoutInflater layoutInflater;
        private SwiftMessage swiftCardMessage;
        private WeakReference<SwiftCardViewHolder> parent;
        private int maxButtons = 0;
        /**
         * Once any page calls setAllVertical, every page of this adapter reports vertical; it is
         * never reset.
         */
        private SwiftCardButtonLayout.LayoutSync layoutSync = new SwiftCardButtonLayout.LayoutSync()
        {
            boolean fixedVertical = false;

            @Override
            public final void setAllVertical()
            {
                fixedVertical = true;
            }

            @Override
            public final boolean isVertical()
            {
                return fixedVertical;
            }
        };
        /**
         * Keeps the largest height reported by any page, which each page then uses as its minimum.
         */
        private MinHeightRelativeLayout.MinHeightSync minHeightSync = new MinHeightRelativeLayout.MinHeightSync()
        {
            int minHeight = 0;

            @Override
            public final void setHeight(int measuredHeight)
            {
                minHeight = Math.max(minHeight, measuredHeight);
            }

            @Override
            public final int getMinHeight()
            {
                return minHeight;
            }
        };

        public CarouselPagerAdapter(Context context, SwiftMessage swiftCardMessage, SwiftCardViewHolder parent)
        {
            layoutInflater = LayoutInflater.from(context);
            this.swiftCardMessage = swiftCardMessage;
            this.parent = new WeakReference<SwiftCardViewHolder>(parent);
            countMaxButtons();
        }

        /**
         * For each attachment with actions, takes the smaller of its cap and its action count,
         * then keeps the largest over all cards. Example: a thumbnail card with 5 actions gives
         * min(3, 5) = 3 and one with 2 actions gives 2, so maxButtons is 3.
         */
        final void countMaxButtons()
        {
            if (getCount() > 0)
            {
                for (SwiftAttachment attachment : swiftCardMessage.getAttachments())
                {
                    final SwiftContent content = attachment.getContent();
                    if (content != null)
                    {
                        final ArrayList<SwiftAction> actions = content.getButtons();
                        if (actions != null)
                        {
                            int maxButtonsForCurrentCard;
                            if (attachment.getContentType().equals("application/vnd.microsoft.card.thumbnail"))
                            {
                                maxButtonsForCurrentCard = NUMBER_OF_CTA_SUPPORTED_RECEIPT;
                            }
                            else
                            {
                                maxButtonsForCurrentCard =
                                        SwiftCardMessageHelper.getMaximumNumberOfCtaSupportedForHeroLayout(content);
                            }
                            int buttonsToDisplay = Math.min(maxButtonsForCurrentCard, actions.size());
                            maxButtons = Math.max(maxButtons, buttonsToDisplay);
                        }
                    }
                }
            }
        }

        /**
         * Pages are their own keys, since instantiateItem returns the page view, so removing that
         * object removes the page.
         */
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        /**
         * Returns the page width as a share of the pager width: padded card width divided by
         * carousel width. For example, (10 + 200 + 10) / 280 ≈ 0.79 leaves room for the next card
         * to show. A single page takes the full width.
         */
        @Override
        public final float getPageWidth(int position)
        {
            Resources resources = getContext().getResources();
            int leftPadding = (int) resources.getDimension(R.dimen.chat_swift_card_receipt_item_left_padding);
            int rightPadding = (int) resources.getDimension(R.dimen.chat_swift_card_receipt_item_right_padding);
            int cardWidth = (int) resources.getDimension(R.dimen.chat_swift_card_thumbnail_width);
            float carouselRatio =
                    (leftPadding + cardWidth + rightPadding)
                            / getContext().getResources().getDimension(R.dimen.chat_swift_card_carousel_width);
            if (getCount() < 2)
            {
                carouselRatio = 1;
            }
            return carouselRatio;
        }

        /**
         * Returns 0 when the message or its attachment list is null.
         */
        @Override
        public final int getCount()
        {
            int count = 0;
            if (swiftCardMessage != null)
            {
                ArrayList<SwiftAttachment> attachments = swiftCardMessage.getAttachments();
                if (attachments != null)
                {
                    count = attachments.size();
                }
            }
            return count;
        }

        /**
         * Pages are keyed by the view itself, so identity comparison is enough.
         */
        @Override
        public final boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        /**
         * Maps the position to an attachment index, reversed in RTL: with 3 attachments, position
         * 0 shows attachment 2. It builds the card into a new page through the holder and hands
         * the shared syncs to the matching custom views. It then adds the page and raises the
         * container's height to at least the page's current height.
         */
        @Override
        public final Object instantiateItem(ViewGroup container, int position)
        {
            int attachmentIndex;
            if (LayoutDirection.isRtl())
            {
                attachmentIndex = getCount() - (position + 1);
            }
            else
            {
                attachmentIndex = position;
            }
            View itemView = layoutInflater.inflate(R.layout.chat_swift_card_viewpager_page, container, false);
            SwiftCardViewHolder parentStrong = parent.get();
            SwiftAttachment attachment = swiftCardMessage.getAttachments().get(attachmentIndex);
            // Carousel pages keep their layout background and are padded to the shared button
            // count.
            parentStrong.createCard(attachment, (ViewGroup) itemView, true, maxButtons);
            View topSectionView = itemView.findViewById(R.id.swift_card_top_section);
            if (topSectionView instanceof MinHeightRelativeLayout)
            {
                ((MinHeightRelativeLayout) topSectionView).setLayoutSync(minHeightSync);
            }
            View actionsView = itemView.findViewById(R.id.swift_card_actions_list);
            if (actionsView instanceof SwiftCardButtonLayout)
            {
                ((SwiftCardButtonLayout) actionsView).setLayoutSync(layoutSync);
            }
            container.addView(itemView);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // The container height only grows here, so it never shrinks for a shorter page.
            layoutParams.height = Math.max(itemView.getHeight(), layoutParams.height);
            container.setLayoutParams(layoutParams);
            return itemView;
        }
    }
}
