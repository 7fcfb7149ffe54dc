/*
 * Defines binding an email address to a user id, with the outcome reported through an ICallback.
 */
package com.belravio.sdk.access.ri;

import android.app.Activity;

import com.belravio.sdk.access.IPrototype;
import com.belravio.sdk.access.callback.ICallback;

public interface IBindEmail extends IPrototype {
	public void bind(final Activity _activity, String _userid, String _email,
			ICallback _callback);
}
