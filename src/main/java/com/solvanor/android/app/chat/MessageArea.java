package com.solvanor.android.app.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solvanor.android.app.R;

/** The chat's composer: a text field and a send button that hands the typed text on. */
public class MessageArea extends LinearLayout {

    /** Receives the text when the user sends it. */
    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText editText;
    private OnSendListener onSendListener;

    public MessageArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setHint(R.string.chat_type_message);
        addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText(R.string.chat_send);
        send.setOnClickListener(v -> send());
        addView(send, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    /** Hands the typed text to the listener and clears the field. */
    public void send() {
        String text = editText.getText().toString();
        editText.setText("");
        if (onSendListener != null) {
            onSendListener.onSend(text);
        }
    }
}
