/*
 * Shows a bot's profile by resolving its Contact, fetching its provisioning record, and then
 * filling an avatar and a list of labelled rows. onCreate finds the contact, either from
 * getObjectInterface or by identity from the arguments, and reports a view telemetry event only in
 * the second case. Each onResume calls updateInfo, which requests the provisioning response by
 * identity; on a matching AgentInfo it stores it in contactBotInfo and calls updateProfileInfo,
 * which starts updateAvatar and builds one row per ProfileField through getContent. Each request
 * is held in a Future that is cancelled before being replaced and in onDestroyView. A failure at
 * any step shows a toast and finishes the host activity.
 */
package com.solvanor.android.app.contacts;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvanor.Contact;
import com.solvanor.ContactGroup;
import com.solvanor.ContactImpl;
import com.solvanor.SkyLib;
import com.solvanor.android.SkypeApplicationComponent;
import com.solvanor.android.SkypeFragment;
import com.solvanor.android.analytics.Analytics;
import com.solvanor.android.analytics.LogAttributeName;
import com.solvanor.android.analytics.LogEvent;
import com.solvanor.android.analytics.SkypeTelemetryEvent;
import com.solvanor.android.app.R;
import com.solvanor.android.app.search.AgentInfo;
import com.solvanor.android.app.search.AgentInfoImageSource;
import com.solvanor.android.app.search.AgentProvisioningMemoryCache;
import com.solvanor.android.app.search.AgentProvisioningServiceResponse;
import com.solvanor.android.app.search.AgentSyncWaiter;
import com.solvanor.android.concurrent.AsyncCallback;
import com.solvanor.android.concurrent.AsyncResult;
import com.solvanor.android.inject.ActivityModule;
import com.solvanor.android.inject.GenerateComponent;
import com.solvanor.android.inject.ViewId;
import com.solvanor.android.res.ChatText;
import com.solvanor.android.util.ContactUtil;
import com.solvanor.android.util.HttpUtil;
import com.solvanor.android.util.ImageCache;
import com.solvanor.android.util.LocalizationUtil;
import com.solvanor.android.util.SpanUtil;
import com.solvanor.android.util.ViewUtil;
import com.solvanor.android.util.async.UiCallback;
import com.solvanor.android.widget.PathClippedImageView;
import com.solvanor.android.widget.PathType;

import java.util.HashSet;
import java.util.concurrent.Future;

import javax.inject.Inject;

@GenerateComponent(dependencies = SkypeApplicationComponent.class, modules = ActivityModule.class)
public class BotProfileFragment extends SkypeFragment {
    /**
     * These are capability keys as they appear in AgentInfo.getCapabilities(). getCapabilities
     * maps each key to one BotCapability label, and the send/receive pairs for IM, audio and video
     * share a label.
     */
    public static final String CAPABILITY_MOJI_SEND = "moji.send";
    public static final String CAPABILITY_PICTURE_SEND = "photo.send";
    public static final String CAPABILITY_LOCATION_SEND = "location.send";
    public static final String CAPABILITY_VIDEOMESSAGE_SEND = "videomessage.send";
    public static final String CAPABILITY_AUDIOMESSAGE_SEND = "audiomessage.send";
    public static final String CAPABILITY_CONTACT_SEND = "contact.send";
    public static final String CAPABILITY_FILE_SEND = "file.send";
    public static final String CAPABILITY_GROUP_CHAT = "group_chat";
    public static final String CAPABILITY_GROUP_VIDEO_CALL = "gvc";
    public static final String CAPABILITY_VIDEO_RECEIVE = "video.receive";
    public static final String CAPABILITY_VIDEO_SEND = "video.send";
    public static final String CAPABILITY_AUDIO_RECEIVE = "audio.receive";
    public static final String CAPABILITY_AUDIO_SEND = "audio.send";
    public static final String CAPABILITY_IM_RECEIVE = "im.receive";
    public static final String CAPABILITY_IM_SEND = "im.send";
    public static final String CAPABILITY_SCREEN_SHARING = "screen_share";

    @Inject
    Analytics analytics;
    /**
     * Stays null until updateInfo's provisioning response yields an AgentInfo with this contact's
     * identity; addBot, updateAvatar and getContent read it.
     */
    private AgentInfo contactBotInfo;
    private Contact contact;
    @ViewId(R.id.info_avatar_image)
    PathClippedImageView avatarImage;
    @ViewId(R.id.info_mood_message_edit)
    TextView moodText;
    @ViewId(R.id.profile_add_to_contact)
    Button addToContact;
    @ViewId(R.id.profile_info)
    LinearLayout profileInfo;
    @Inject
    ChatText chatText;
    @Inject
    ContactUtil contactUtil;
    @Inject
    SpanUtil spanUtil;
    @Inject
    AgentSyncWaiter agentSyncWaiter;
    @Inject
    HttpUtil httpUtil;
    @Inject
    SkyLib lib;
    @Inject
    ImageCache imageCache;
    @Inject
    AgentProvisioningMemoryCache agentProvisioningMemoryCache;
    /**
     * These hold the pending provisioning and avatar requests. Each is cancelled before it is
     * replaced and again in onDestroyView, so older requests are abandoned.
     */
    private Future serviceRequestFuture;
    private Future avatarRequestFuture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because lib is used just below.
        getComponent().inject(this);

        // A Contact supplied through getObjectInterface is used as is; only when none is supplied
        // is it loaded from the arguments and the view telemetry reported.
        contact = getObjectInterface(Contact.class);
        if (contact == null) {
            Bundle args = getArguments();
            String identity = args.getString("com.solvanor.identitiy");

            contact = new ContactImpl();
            // The boolean result decides between reporting telemetry and closing with an error
            // toast.
            boolean contactLoaded = lib.getContact(identity, contact);

            if (contactLoaded) {
                // Defaults to false when the argument is absent.
                boolean isBotSearchInitiatedByRecents = args.getBoolean("botSearchFromRecents", false);
                reportBotProfileViewedTelemetryEvent(contact.getIdentity(), contact.getDisplaynameProp(),
                        isBotSearchInitiatedByRecents);
            } else {
                showErrorToastAndClose();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bot_profile, container, false);
    }

    @Override
    public void onDestroyView() {
        // Both outstanding requests are cancelled before the view is destroyed; cancel(true) also
        // permits interrupting a task that is already running.
        if (serviceRequestFuture != null) {
            serviceRequestFuture.cancel(true);
        }
        if (avatarRequestFuture != null) {
            avatarRequestFuture.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the provisioning data and profile rows are fetched and rebuilt
        // each time the fragment returns to the foreground.
        updateInfo();
    }

    private void updateAvatar() {

        // The image source is built from contactBotInfo, so this must run only after updateInfo
        // has set it; updateProfileInfo is its only caller.
        AgentInfoImageSource imageSource = new AgentInfoImageSource(contactBotInfo, httpUtil);
        if (avatarRequestFuture != null) {
            avatarRequestFuture.cancel(true);
        }
        avatarRequestFuture = imageCache.loadImage(imageSource, avatarImage, new UiCallback<>(this, new AsyncCallback<Bitmap>() {
            @Override
            public void done(AsyncResult<Bitmap> result) {
                ImageView imageView = (ImageView) result.getTag();
                // The hexagon path is applied in both branches below.
                avatarImage.setPathType(PathType.HEXAGON);

                // With a non-null result.getResult() the bitmap is shown directly; otherwise the drawable
                // from contactUtil.getDefaultAvatar(contact) is used as the fallback.
                if (result.getResult() != null) {
                    avatarImage.setPathClipEnabled(true);
                    avatarImage.setImageBitmap(result.getResult());
                } else {
                    avatarImage.setPathClipEnabled(false);
                    avatarImage.setImageDrawable(contactUtil.getDefaultAvatar(contact));
                }
                imageView.setVisibility(View.VISIBLE);
            }
        }));
    }

    private void updateInfo() {

        // Resets the avatar and hides the mood text before the data arrives; these run on every
        // resume.
        avatarImage.setClipCircleEnabled(false);
        avatarImage.setFocusable(false);
        moodText.setVisibility(View.GONE);

        // The add button is shown only for contacts outside the ALL_BUDDIES group; for buddies its
        // visibility is left as the layout sets it.
        boolean contactIsBuddy = contact.isMemberOfHardwiredGroup(ContactGroup.TYPE.ALL_BUDDIES);
        if (!contactIsBuddy) {
            addToContact.setVisibility(View.VISIBLE);
            addToContact.setOnClickListener(getAddContactClickListener());
        }

        // Cancelling first means that a resume while a request is pending replaces that request
        // instead of stacking a second callback.
        if (serviceRequestFuture != null) {
            serviceRequestFuture.cancel(true);
        }

        serviceRequestFuture = agentProvisioningMemoryCache.get(contact.getIdentity(),
                new UiCallback<>(this, new AsyncCallback<AgentProvisioningServiceResponse>() {
                    @Override
                    public void done(AsyncResult<AgentProvisioningServiceResponse> asyncResult) {

                        // Every path that fails to find a matching AgentInfo falls through to the
                        // error toast: asyncResult.isSuccessful() false, a null response, an empty list, or
                        // no identity match.
                        if (asyncResult.isSuccessful()) {
                            AgentProvisioningServiceResponse response = asyncResult.getResult();

                            if (response != null && !response.getAgentInfo().isEmpty()) {
                                for (AgentInfo agentInfo : response.getAgentInfo()) {
                                    // The response may list several agents; only one whose
                                    // identity equals the contact's is used, and the first match
                                    // wins.
                                    if (agentInfo.getIdentity().equals(contact.getIdentity())) {
                                        contactBotInfo = agentInfo;

                                        // The host is notified only if it implements Callback, and
                                        // this happens before the rows are built.
                                        if (getActivity() instanceof Callback) {
                                            ((Callback) getActivity()).onBotProfileReady(contact);
                                        }
                                        updateProfileInfo();
                                        // Returning here means the error call below runs only when
                                        // no match was found.
                                        return;
                                    }
                                }
                            }
                        }
                        showErrorToastAndClose();
                    }
                }));
    }

    @NonNull
    private View.OnClickListener getAddContactClickListener() {
        // contactBotInfo is read at click time, not when the listener is made, so a click before
        // the provisioning response arrives passes null.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBot(contactBotInfo);
            }
        };
    }

    private void addBot(AgentInfo agent) {

        // A null agent means provisioning has not produced bot info, so the user gets an error and
        // the activity closes.
        if (agent != null) {
            agentSyncWaiter.addAgentAndWaitWithSpinner(getActivity(), agent, false);
        } else {
            showErrorToastAndClose(R.string.message_bot_not_added);
        }
    }

    private void updateProfileInfo() {
        updateAvatar();
        // Clears rows from an earlier pass, since each resume rebuilds them.
        profileInfo.removeAllViews();
        // The container starts out focusable. Any row whose content holds a link turns that off,
        // so focus moves to that row's text instead.
        profileInfo.setFocusable(true);
        if (contactBotInfo != null) {
            // Rows follow ProfileField declaration order: created by, about, capabilities,
            // privacy.
            for (ProfileField field : ProfileField.values()) {
                CharSequence content = getContent(field);
                // Skips fields whose text is empty or is the literal "null".
                if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
                    // The row is inflated with a null parent, so its root layout_ attributes are
                    // ignored and profileInfo's defaults apply.
                    final View view = getActivity().getLayoutInflater().inflate(R.layout.profile_info_item, null);
                    final TextView headerView = (TextView) ViewUtil.find(view, R.id.profile_item_header);
                    TextView contentView = (TextView) ViewUtil.find(view, R.id.profile_item_content);
                    // LinkMovementMethod makes any URLSpans in the content clickable.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    contentView.setText(content);
                    headerView.setText(field.titleResourceId());
                    if (stringIsURL(content)) {
                        contentView.setFocusable(true);
                        profileInfo.setFocusable(false);
                    } else {
                        contentView.setFocusable(false);
                    }
                    profileInfo.addView(view);
                }
            }
        }
    }

    /**
     * Requires contactBotInfo to be non-null, which updateProfileInfo checks before calling.
     */
    private CharSequence getContent(ProfileField field) {
        CharSequence content = null;

        switch (field) {
            case CREATED_BY :
                content = chatText.formatText(contactBotInfo.getDeveloperName(), true);
                break;
            case ABOUT :
                content = chatText.formatText(contactBotInfo.getDescription(), true);
                break;
            case CAPABILITIES :
                // The capability header string is concatenated directly before the joined list of
                // labels.
                content = getResources().getString(R.string.bot_capability_string) + getCapabilities();
                break;
            case PRIVACY :
                // The ToS and the privacy link are each formatted into their own sentence, or
                // replaced by "" when empty or "null". For example, with ToS set and privacy
                // empty, the message gets the ToS sentence and an empty second argument. The
                // result is parsed as HTML, so any anchor tags become URLSpans that stringIsURL
                // detects.
                String toSString = isEmptyValue(contactBotInfo.getToS()) ? ""
                        : getResources().getString(R.string.bot_terms_of_service, contactBotInfo.getToS());
                String privacyString = isEmptyValue(contactBotInfo.getPrivacy()) ? ""
                        : getResources().getString(R.string.bot_privacy_statement, contactBotInfo.getPrivacy());
                content = Html.fromHtml(getResources().getString(R.string.bot_interstitial_screen_privacy_message,
                        toSString, privacyString));
                break;
        }

        return content;
    }

    /**
     * Maps raw capability keys to localized labels. The HashSet drops duplicates, so
     * ["im.send","im.receive","gvc"] yields two labels (chat and group video call), and unknown
     * keys are ignored. HashSet iteration order is not insertion order, so the label order does
     * not follow the input order.
     */
    private String getCapabilities() {
        String[] capabilities = contactBotInfo.getCapabilities();
        HashSet<String> botCapabilities = new HashSet<>();

        // A null or empty capability array yields the single no-capabilities label.
        if (capabilities == null || capabilities.length == 0) {
            botCapabilities.add(getResources().getString(BotCapability.NO_CAPABILITIES.capabilityId()));
        } else {
            for (String capability : capabilities) {
                switch (capability) {
                    case CAPABILITY_IM_SEND :
                    case CAPABILITY_IM_RECEIVE :
                        botCapabilities
                                .add(getResources().getString(BotCapability.CHAT.capabilityId()));
                        break;
                    case CAPABILITY_AUDIO_RECEIVE :
                    case CAPABILITY_AUDIO_SEND :
                        botCapabilities
                                .add(getResources().getString(BotCapability.AUDIO.capabilityId()));
                        break;
                    case CAPABILITY_VIDEO_SEND :
                    case CAPABILITY_VIDEO_RECEIVE :
                        botCapabilities
                                .add(getResources().getString(BotCapability.VIDEO.capabilityId()));
                        break;
                    case CAPABILITY_GROUP_VIDEO_CALL :
                        botCapabilities.add(getResources().getString(BotCapability.GVC.capabilityId()));
                        break;
                    case CAPABILITY_GROUP_CHAT :
                        botCapabilities
                                .add(getResources().getString(BotCapability.GROUP_CHAT.capabilityId()));
                        break;
                    case CAPABILITY_SCREEN_SHARING :
                        botCapabilities
                                .add(getResources().getString(BotCapability.SCREEN_SHARING.capabilityId()));
                        break;
                    case CAPABILITY_FILE_SEND :
                        botCapabilities.add(getResources().getString(BotCapability.FILE_SEND.capabilityId()));
                        break;
                    case CAPABILITY_CONTACT_SEND :
                        botCapabilities
                                .add(getResources().getString(BotCapability.CONTACT_SEND.capabilityId()));
                        break;
                    case CAPABILITY_VIDEOMESSAGE_SEND :
                        botCapabilities.add(getResources()
                                .getString(BotCapability.VIDEOMESSAGE_SEND.capabilityId()));
                        break;
                    case CAPABILITY_AUDIOMESSAGE_SEND :
                        botCapabilities.add(getResources()
                                .getString(BotCapability.AUDIOMESSAGE_SEND.capabilityId()));
                        break;
                    case CAPABILITY_PICTURE_SEND :
                        botCapabilities
                                .add(getResources().getString(BotCapability.PHOTO_SEND.capabilityId()));
                        break;
                    case CAPABILITY_MOJI_SEND :
                        botCapabilities.add(getResources().getString(BotCapability.MOJI_SEND.capabilityId()));
                        break;
                    case CAPABILITY_LOCATION_SEND :
                        botCapabilities
                                .add(getResources().getString(BotCapability.LOCATION_SEND.capabilityId()));
                        break;
                }
            }
        }

        // The labels are handed to LocalizationUtil.joinList with the context, and the resulting string
        // is what getContent appends.
        String[] values = botCapabilities.toArray(new String[botCapabilities.size()]);
        return LocalizationUtil.joinList(getContext(), values);
    }

    /**
     * Returns true when the text carries at least one URLSpan, for example from an anchor in
     * Html.fromHtml output. Plain text that contains a web address but no span returns false.
     */
    private boolean stringIsURL(CharSequence content) {
        SpannableString s = new SpannableString(content);
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        return spans.length > 0;
    }

    /**
     * Adds web-URL spans to non-empty text and passes the builder to spanUtil.removeLinkUnderlines; empty or "null"
     * input is returned unchanged.
     */
    private CharSequence getLinkifiedField(String s) {
        if (!isEmptyValue(s)) {
            SpannableStringBuilder t = new SpannableStringBuilder(s);
            Linkify.addLinks(t, Linkify.WEB_URLS);
            spanUtil.removeLinkUnderlines(t);
            return t;
        }
        return s;
    }

    private void showErrorToastAndClose() {
        showErrorToastAndClose(R.string.message_contact_info_not_loaded);
    }

    /**
     * Does nothing when the fragment is detached and getActivity() is null. Otherwise it shows a
     * long toast and finishes the whole host activity, not just this fragment.
     */
    private void showErrorToastAndClose(int messageStringId) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, messageStringId, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    /**
     * Treats the literal string "null" the same as null or empty.
     */
    private boolean isEmptyValue(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    private void reportBotProfileViewedTelemetryEvent(String botId, String displayName, boolean isSearchFromRecents) {
        SkypeTelemetryEvent logEvent = new SkypeTelemetryEvent(LogEvent.log_bot_profile_viewed);
        logEvent.put(LogAttributeName.FromRecents, isSearchFromRecents);
        // Report the bot id without its "28:" prefix
        String strippedBotIdForBotContactStorage = botId.replace("28:", "");
        logEvent.put(LogAttributeName.BotId, strippedBotIdForBotContactStorage);
        logEvent.put(LogAttributeName.DisplayName, displayName);
        analytics.report(logEvent);
    }

    /**
     * Holds the localized label resource for each capability group; getCapabilities picks an entry
     * and resolves its string.
     */
    private enum BotCapability {
        CHAT(R.string.text_IM_capability), VIDEO(R.string.text_video_call_capability), AUDIO(
                R.string.text_audio_call_capability), GVC(
                        R.string.text_group_video_call_capability), GROUP_CHAT(
                                R.string.text_group_chat_capability), SCREEN_SHARING(
                                        R.string.text_screen_share_capability),
        FILE_SEND(R.string.text_send_file_capability),
        CONTACT_SEND(R.string.text_send_contact_capability),
        VIDEOMESSAGE_SEND(R.string.text_send_videomessage_capability),
        AUDIOMESSAGE_SEND(R.string.text_send_audiomessage_capability),
        MEDIAMESSAGE_SEND(R.string.text_send_any_mediamessage_capability),
        PHOTO_SEND(R.string.text_send_picture_capability),
        MOJI_SEND(R.string.text_send_moji_capability),
        LOCATION_SEND(R.string.text_send_location_message_capability),
        NO_CAPABILITIES(
                R.string.text_bot_with_no_capability);

        private int capabilityId;

        BotCapability(int capabilityResourceId) {
            this.capabilityId = capabilityResourceId;
        }

        public final int capabilityId() {
            return capabilityId;
        }
    }

    /**
     * Lists the profile rows with their header resources; the declaration order sets the row order
     * on screen.
     */
    private enum ProfileField {
        CREATED_BY(R.string.header_created_by_for_bots), ABOUT(R.string.header_about), CAPABILITIES(
                R.string.header_capabilities_for_bot), PRIVACY(R.string.header_privacy_for_bot);

        private int resId;

        ProfileField(int titleResId) {
            this.resId = titleResId;
        }

        public final int titleResourceId() {
            return resId;
        }
    }

    /**
     * Implemented by a host activity that wants to know when the bot's provisioning info has been
     * matched. updateInfo calls it before the rows are built, possibly once per resume.
     */
    public interface Callback {
        void onBotProfileReady(Contact contact);
    }
}
