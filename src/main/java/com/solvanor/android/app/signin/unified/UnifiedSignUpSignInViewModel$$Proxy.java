/*
 * Event proxy for UnifiedSignUpSignInViewModel: it registers one listener for
 * AccountListener.OnPropertyChange events and forwards each one to the target's onEvent, which
 * closes the screen once the sending account is logged in. injectViews and clearViews add nothing
 * beyond the base class.
 */
package com.solvanor.android.app.signin.unified;

import com.solvanor.android.gen.AccountListener;
import com.solvanor.android.inject.Proxy;
import com.solvanor.android.inject.ProxyEventListener;

public class UnifiedSignUpSignInViewModel$$Proxy extends Proxy {
	public UnifiedSignUpSignInViewModel$$Proxy(UnifiedSignUpSignInViewModel target) {
		super(target);
		// Registers the listener at construction, so events reach the target from then on.
		addListener(onEventAccountListenerOnPropertyChange);
	}
	private ProxyEventListener<AccountListener.OnPropertyChange> onEventAccountListenerOnPropertyChange =
			new ProxyEventListener<AccountListener.OnPropertyChange>(this, AccountListener.OnPropertyChange.class, null, null) {
				@Override
				public void onEvent(AccountListener.OnPropertyChange event) {
					((UnifiedSignUpSignInViewModel) (getTarget())).onEvent(event);
				}
			};
	@Override
	public void injectViews() {
		super.injectViews();
	}
	@Override
	public void clearViews() {
		super.clearViews();
	}
}
