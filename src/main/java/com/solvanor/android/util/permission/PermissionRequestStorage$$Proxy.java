/*
 * Connects a PermissionRequestStorage to the event bus machinery. The constructor registers one
 * listener for OnRequestPermissionsResult events on the main thread, and that listener casts each
 * event and passes it to the target's onPermissionsResult.
 */
package com.solvanor.android.util.permission;

import com.solvanor.android.inject.EventThread;
import com.solvanor.android.inject.Proxy;
import com.solvanor.android.inject.ProxyEventListener;

public class PermissionRequestStorage$$Proxy extends Proxy
{

    public PermissionRequestStorage$$Proxy(PermissionRequestStorage target)
    {
        super(target);

        addListener(onEventOnRequestPermissionsResult);
    }

    @Override
    public void injectViews()
    {
        super.injectViews();
    }

    @Override
    public void clearViews()
    {
        super.clearViews();
    }

    /**
     * Field initialisers run after super(target) and before the rest of the constructor, so this
     * listener already exists when addListener is called.
     */
    private ProxyEventListener<OnRequestPermissionsResult> onEventOnRequestPermissionsResult = new ProxyEventListener(this, OnRequestPermissionsResult.class, null, EventThread.MAIN)
    {
        @Override
        public final void onEvent(Object event)
        {
            ((PermissionRequestStorage) PermissionRequestStorage$$Proxy.this.getTarget()).onPermissionsResult((OnRequestPermissionsResult)event);
        }
    };
}
