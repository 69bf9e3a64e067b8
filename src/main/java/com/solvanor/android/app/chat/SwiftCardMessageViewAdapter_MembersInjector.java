/*
 * Fills the injectable fields of a SwiftCardMessageViewAdapter and must run before the adapter
 * uses them. lib comes from the application component; every other field gets a newly constructed
 * helper on each call, several bound to the given activity.
 */
package com.solvanor.android.app.chat;

import android.app.Activity;

import com.solvanor.android.SkypeApplicationComponent;
import com.solvanor.android.app.Navigation;
import com.solvanor.android.app.media.MediaDocumentDownloadUtil;
import com.solvanor.android.mediacontent.MediaContentRoster;
import com.solvanor.android.res.ChatText;
import com.solvanor.android.res.Urls;
import com.solvanor.android.util.ConversationUtil;

/**
 * Written by hand in place of the members injector that Dagger's annotation processor would
 * generate: sets SwiftCardMessageViewAdapter's {@code @Inject} fields.
 */
public final class SwiftCardMessageViewAdapter_MembersInjector {

    /**
     * Private so the class only offers its static method.
     */
    private SwiftCardMessageViewAdapter_MembersInjector() {
    }

    public static void injectMembers(SwiftCardMessageViewAdapter instance, SkypeApplicationComponent app,
            Activity activity) {
        instance.lib = app.skyLib();
        // Fresh instances on each call, so two adapters injected separately share none of these
        // helpers.
        instance.emoticons = new MediaContentRoster();
        instance.chatText = new ChatText();
        instance.conversationUtil = new ConversationUtil(activity, app.skyLib());
        instance.urls = new Urls(activity);
        instance.mediaDocumentDownloadUtil = new MediaDocumentDownloadUtil(app.skyLib());
        instance.navigation = new Navigation(activity);
    }
}
