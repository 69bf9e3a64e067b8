/*
 * Binds and unbinds BotProfileFragment's four view fields by resource id, matching its @ViewId
 * annotations. injectViews calls super first and then assigns each field from findViewById.
 * clearViews calls super and sets the same four fields back to null, so the fragment must not use
 * them until injectViews runs again.
 */
package com.solvanor.android.app.contacts;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvanor.android.SkypeFragment$$Proxy;
import com.solvanor.android.app.R;
import com.solvanor.android.widget.PathClippedImageView;

public class BotProfileFragment$$Proxy extends SkypeFragment$$Proxy {

    public BotProfileFragment$$Proxy(BotProfileFragment target) {
        super(target);
    }

    @Override
    public void injectViews() {
        super.injectViews();
        ((BotProfileFragment) getTarget()).moodText = (TextView) findViewById(R.id.info_mood_message_edit);
        ((BotProfileFragment) getTarget()).addToContact = (Button) findViewById(R.id.profile_add_to_contact);
        ((BotProfileFragment) getTarget()).profileInfo = (LinearLayout) findViewById(R.id.profile_info);
        ((BotProfileFragment) getTarget()).avatarImage = (PathClippedImageView) findViewById(R.id.info_avatar_image);
    }

    @Override
    public void clearViews() {
        super.clearViews();
        ((BotProfileFragment) getTarget()).moodText = null;
        ((BotProfileFragment) getTarget()).addToContact = null;
        ((BotProfileFragment) getTarget()).profileInfo = null;
        ((BotProfileFragment) getTarget()).avatarImage = null;
    }
}
