package com.solvanor.android.app.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The views of one chat row, and whether the message it shows was sent by the user. */
public class MessageViewHolder extends RecyclerView.ViewHolder {
    private boolean outgoing;

    public MessageViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
    }
}
