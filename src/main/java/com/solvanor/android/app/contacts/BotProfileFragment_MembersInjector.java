package com.solvanor.android.app.contacts;

import android.content.Context;

import com.solvanor.android.SkypeApplicationComponent;
import com.solvanor.android.app.search.AgentSyncWaiter;
import com.solvanor.android.res.ChatText;
import com.solvanor.android.util.ContactUtil;
import com.solvanor.android.util.HttpUtil;
import com.solvanor.android.util.SpanUtil;

/**
 * Written by hand in place of the members injector that Dagger's annotation processor would
 * generate: sets BotProfileFragment's {@code @Inject} fields, the application singletons from the
 * component and the helpers new for the activity's context.
 */
public final class BotProfileFragment_MembersInjector {

    private BotProfileFragment_MembersInjector() {
    }

    public static void injectMembers(BotProfileFragment instance, SkypeApplicationComponent app, Context context) {
        instance.analytics = app.analytics();
        instance.chatText = new ChatText();
        instance.contactUtil = new ContactUtil(context);
        instance.spanUtil = new SpanUtil();
        instance.agentSyncWaiter = new AgentSyncWaiter(app.skyLib());
        instance.httpUtil = new HttpUtil();
        instance.lib = app.skyLib();
        instance.imageCache = app.imageCache();
        instance.agentProvisioningMemoryCache = app.agentProvisioningMemoryCache();
    }
}
