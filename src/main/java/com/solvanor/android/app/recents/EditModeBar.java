/*
 * Wires the bar's five action buttons to a single callback and refreshes the bar from the current
 * selection. After inflation, each button forwards its clicks. Each selection change recounts the
 * items, shows mute only when some selected conversation is unmuted, shows unmute only when some
 * is muted, and reports dismissal once nothing is selected. Until a callback is set, clicks and
 * dismissal are dropped silently.
 */
package com.solvanor.android.app.recents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvanor.Conversation;
import com.solvanor.android.app.R;

import java.util.List;

/**
 * The bar shown in edit mode: its buttons (left/close, read, delete, mute, unmute) go to the callback,
 * and it shows how many conversations are selected and mute or unmute as they fit; it is dismissed when the selection becomes empty.
 */
public class EditModeBar extends LinearLayout implements View.OnClickListener {

    public interface EditModeBarCallback {
        void onEditModeBarItemClicked(View v);

        void onEditModeBarDismissed();
    }

    /**
     * Every id here must exist in the inflated layout, because the result of findViewById is used
     * without a null check.
     */
    private static final int[] BUTTONS = {R.id.edit_mode_bar_left_btn, R.id.edit_mode_bar_read_btn,
            R.id.edit_mode_bar_delete_btn, R.id.edit_mode_bar_mute_btn, R.id.edit_mode_bar_unmute_btn};

    private EditModeBarCallback callback;

    public EditModeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setCallback(EditModeBarCallback callback) {
        this.callback = callback;
    }

    public void onSelectedConversationListChanged(List<Conversation> selectedConversations) {
        ((TextView) findViewById(R.id.edit_mode_bar_count)).setText(getResources().getString(
                R.string.hub_selected_count, selectedConversations.size()));
        boolean anyMuted = false;
        boolean anyUnmuted = false;
        for (Conversation conversation : selectedConversations) {
            // A mixed selection sets both flags: one muted and one unmuted conversation shows both
            // buttons. An empty list leaves both false and hides both.
            anyMuted |= conversation.isMuted();
            anyUnmuted |= !conversation.isMuted();
        }
        findViewById(R.id.edit_mode_bar_mute_btn).setVisibility(anyUnmuted ? VISIBLE : GONE);
        findViewById(R.id.edit_mode_bar_unmute_btn).setVisibility(anyMuted ? VISIBLE : GONE);
        if (selectedConversations.isEmpty() && callback != null) {
            callback.onEditModeBarDismissed();
        }
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onEditModeBarItemClicked(v);
        }
    }
}
