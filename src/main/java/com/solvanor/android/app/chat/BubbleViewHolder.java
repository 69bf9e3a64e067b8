package com.solvanor.android.app.chat;

import android.view.View;

import com.solvanor.android.app.R;

/** A chat row whose content sits in a bubble, {@code R.id.chat_message_inline_content}. */
public class BubbleViewHolder extends MessageViewHolder {

    public BubbleViewHolder(View itemView) {
        super(itemView);
    }

    public View getInlineContent() {
        return itemView.findViewById(R.id.chat_message_inline_content);
    }
}
