package com.solvanor.android.util.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvanor.Contact;
import com.solvanor.Conversation;
import com.solvanor.android.app.calling.unansweredcall.UnansweredCallReason;
import com.solvanor.android.config.ecs.EcsConfiguration;
import com.solvanor.android.util.ConversationUtil;
import com.solvanor.android.widget.PathClippedImageView;
import com.solvanor.android.widget.SymbolView;
import com.solvanor.android.widget.AccessibleAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Set;

/** Setters that the generated bindings call for attributes with no plain widget setter. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setTopMargin(View view, int topMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }

    /** Id 0 (no model yet, or a text that is switched off) clears the text. */
    public static void setTextFromResource(TextView view, int stringResourceId) {
        if (stringResourceId == 0) {
            view.setText(null);
        } else {
            view.setText(stringResourceId);
        }
    }

    public static void setAvatarDrawable(ImageView view, Drawable avatar) {
        view.setImageDrawable(avatar);
    }

    /** A button that depends on the remote configuration works once the configuration is there. */
    public static void bindEcsConfiguration(SymbolView view, EcsConfiguration configuration) {
        view.setEnabled(configuration != null);
    }

    public static void bindAvatar(PathClippedImageView view, Contact contact, Conversation conversation,
                                  ConversationUtil conversationUtil) {
        if (conversationUtil != null) {
            conversationUtil.loadAvatar(view, contact, conversation);
        }
    }

    public static void bindUnansweredCallReason(TextView view, UnansweredCallReason reason) {
        setTextFromResource(view, reason == null ? 0 : reason.getMessageId());
    }

    /** Sets the text only when it differs, so that typing keeps its cursor. */
    public static void setUserId(AccessibleAutoCompleteTextView view, String userId) {
        String text = userId == null ? "" : userId;
        if (!text.equals(view.getText().toString())) {
            view.setText(text, false);
            view.setSelection(text.length());
        }
    }

    /** The names become the field's drop-down suggestions. */
    public static void setAutoCompleteUserNames(AccessibleAutoCompleteTextView view, Set<String> userNames) {
        view.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_dropdown_item_1line,
                new ArrayList<>(userNames)));
    }
}
