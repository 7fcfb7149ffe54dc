/*
 * Relays the final login result, after the email step, to LleLoginActivity's abstract hooks and
 * then hides its loading overlay.
 */
package com.belravio.sdk.access;

import com.belravio.sdk.access.callback.ICallback;
import com.belravio.sdk.access.entity.UserEntity;

final class LoginResultCallback implements ICallback
{
	final LleLoginActivity activity;
	
	LoginResultCallback(LleLoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override public final void success(UserEntity user)
	{
		activity.login_Success(user);
		activity.closeLoad();
	}
	
	@Override public final void fail(String errorMsg)
	{
		activity.login_Failure(errorMsg);
		activity.closeLoad();
	}
}
