package com.solvanor.android.app.contacts;

import android.os.Bundle;

import com.solvanor.android.SkypeActivity;
import com.solvanor.Contact;

/**
 * Hosts BotProfileFragment with the intent's extras as its arguments (the bot's identity under
 * "com.solvanor.identitiy") and shows the bot's display name as its title once the profile is
 * ready.
 */
public class BotProfileActivity extends SkypeActivity implements BotProfileFragment.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            BotProfileFragment fragment = new BotProfileFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras != null ? extras : new Bundle());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    @Override
    public void onBotProfileReady(Contact contact) {
        setTitle(contact.getDisplaynameProp());
    }
}
