/*
 * Defines checking out a payment for a user from an activity; the result goes to an
 * ICashierCallback instead of a return value.
 */
package com.belravio.sdk.access.ri;

import android.app.Activity;

import com.belravio.sdk.access.IPrototype;
import com.belravio.sdk.access.callback.ICashierCallback;
import com.belravio.sdk.access.entity.PaymentEntity;
import com.belravio.sdk.access.entity.UserEntity;

public interface ICashier extends IPrototype {
	public void checkout(Activity _activity, UserEntity _user, PaymentEntity _payment,
			ICashierCallback _callback);
}
