/*
 * Defines submitting a phone number and code for a user, with the outcome reported through an
 * ICallback.
 */
package com.belravio.sdk.access.ri;

import android.app.Activity;

import com.belravio.sdk.access.IPrototype;
import com.belravio.sdk.access.callback.ICallback;
import com.belravio.sdk.access.entity.UserEntity;

public interface IPhone extends IPrototype {
	public void submit(Activity _activity, UserEntity _user, String _phone, String _code,
			ICallback _callback);
}
