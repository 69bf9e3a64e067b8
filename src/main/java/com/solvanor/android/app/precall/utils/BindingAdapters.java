/*
 * Android data binding adapters that copy pre-call view model values onto views: visibility,
 * selection, text, accessibility descriptions, the audio-route button, camera enablement and
 * leave-reason announcements. Most adapters are static; enableVideo and downloadAvatarImage are
 * instance methods because they need the ConversationUtil passed to the constructor. A resource id
 * of zero is the shared "no message" marker, which ValueConverters also returns for states without
 * a status text.
 */
package com.solvanor.android.app.precall.utils;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.solvanor.Contact;
import com.solvanor.Conversation;
import com.solvanor.android.app.precall.models.PreCall;
import com.solvanor.android.audio.AudioRoute;
import com.solvanor.android.calling.CameraFacing;
import com.solvanor.android.util.ConversationUtil;
import com.solvanor.android.util.accessibility.AccessibilityUtil;
import com.solvanor.android.widget.PathClippedImageView;
import com.solvanor.android.widget.SymbolElement;
import com.solvanor.android.widget.SymbolView;

import java.util.EnumSet;

public class BindingAdapters {
    /**
     * Zero never names a string here: setText leaves the text as is, setMergedContentDescription
     * uses empty text and setLeaveReason skips the announcement.
     */
    public static final int VIEW_INVISIBLE_RESOURCE_ID = 0;

    /**
     * Used only by the two instance adapters.
     */
    private ConversationUtil conversationUtil;

    public BindingAdapters(ConversationUtil conversationUtil) {
        this.conversationUtil = conversationUtil;
    }

    @BindingAdapter({"isVideoCall", "videoConversation"})
    public void enableVideo(View view, boolean isVideoCall, Conversation conversation) {
        // Shown when the call is flagged as video or the conversation reports video; a null
        // conversation falls back to the flag alone. Hiding goes through setVisibility, so it
        // means GONE.
        setVisibility(view, isVideoCall || (conversation != null && conversationUtil.hasVideo(conversation)));
    }

    @BindingAdapter({"avatarContact", "avatarConversation"})
    public void downloadAvatarImage(PathClippedImageView imageView, Contact contact, Conversation conversation) {
        conversationUtil.loadAvatar(imageView, contact, conversation);
    }

    @BindingAdapter("selected")
    public static void setSelected(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    @BindingAdapter("visibility")
    public static void setVisibility(View view, boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter({"selectedAudioRoute", "possibleRoutes", "isVideoCall"})
    public static void setAudioRouteState(SymbolView view,
                                          AudioRoute selectedAudioRoute,
                                          EnumSet<AudioRoute> possibleRoutes,
                                          boolean isVideoCall) {
        // With zero or one possible route there is nothing to switch between, so the button is
        // disabled; with more it is enabled again.
        view.setEnabled(possibleRoutes.size() >= 2);

        final AudioRoute currentRoute;
        // A null selection is treated as DEFAULT, which only matters for the speaker check below.
        if (selectedAudioRoute != null) {
            currentRoute = selectedAudioRoute;
        } else {
            currentRoute = AudioRoute.DEFAULT;
        }

        // For video calls the button is shown only if bluetooth or either headset route exists;
        // for audio calls this adapter leaves visibility unchanged.
        if (isVideoCall) {
            if (!possibleRoutes.contains(AudioRoute.BLUETOOTH)
                    && !possibleRoutes.contains(AudioRoute.HEADSET_WITH_MIC)
                    && !possibleRoutes.contains(AudioRoute.HEADSET_WITHOUT_MIC)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }

        boolean isSelected = false;
        // With bluetooth available the button shows the bluetooth symbol and is never selected;
        // otherwise it shows the volume symbol, selected only on SPEAKER. Example: routes
        // {SPEAKER, DEFAULT} with a null selection give DEFAULT, so volume symbol, not selected.
        if (possibleRoutes.contains(AudioRoute.BLUETOOTH)) {
            view.setSymbolCode(SymbolElement.SymbolCode.Bluetooth);
        } else {
            view.setSymbolCode(SymbolElement.SymbolCode.VolumeMax);
            isSelected = currentRoute == AudioRoute.SPEAKER;
        }

        view.setSelected(isSelected);
    }

    @BindingAdapter("text")
    public static void setText(TextView view, int statusMessageId) {
        // A zero id keeps whatever text the view already has.
        if (statusMessageId != VIEW_INVISIBLE_RESOURCE_ID) {
            view.setText(statusMessageId);
        }
    }

    @BindingAdapter("contentDescription")
    public static void setContentDescription(View view, int resourceId) {
        view.setContentDescription(view.getContext().getString(resourceId));
    }

    @BindingAdapter({"contentText", "contentResourceId"})
    public static void setMergedContentDescription(View view, String contentText, int contentResourceId) {
        String resourceText;

        // A zero id adds no resource text, so the result is contentText plus a trailing space.
        if (contentResourceId == VIEW_INVISIBLE_RESOURCE_ID) {
            resourceText = "";
        } else {
            resourceText = view.getContext().getString(contentResourceId);
        }

        view.setContentDescription(contentText + " " + resourceText);
    }

    @BindingAdapter("cameraEnabled")
    public static void setCameraEnabled(View view, EnumSet<CameraFacing> cameraFacings) {
        // Disabled when no facing exists or NONE is the only one; {NONE, FRONT} enables the view.
        if (cameraFacings.isEmpty() || (cameraFacings.contains(CameraFacing.NONE) && cameraFacings.size() == 1)) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }
    }

    @BindingAdapter({"accessibilityUtil", "leaveReason"})
    public static void setLeaveReason(View view, AccessibilityUtil accessibilityUtil, PreCall.LeaveReason leaveReason) {
        // Announces only when the reason has a message; the text is resolved with the view's
        // context.
        if (leaveReason.getStatusMessageId() != VIEW_INVISIBLE_RESOURCE_ID) {
            accessibilityUtil.announce(view, leaveReason.getMessage(view.getContext()));
        }
    }
}
