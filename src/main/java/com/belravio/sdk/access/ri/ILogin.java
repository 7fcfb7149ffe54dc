/*
 * Defines logging in a user from an activity, with success or failure reported through an
 * ICallback.
 */
package com.belravio.sdk.access.ri;

import android.app.Activity;

import com.belravio.sdk.access.IPrototype;
import com.belravio.sdk.access.callback.ICallback;
import com.belravio.sdk.access.entity.UserEntity;

public interface ILogin extends IPrototype {
	public void login(final Activity _activity, UserEntity _user, ICallback _callback);
}
