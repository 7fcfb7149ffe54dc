/*
 * Checkout outcome: a cashier entity, a failure message, or an exception code.
 */
package com.belravio.sdk.access.callback;

import com.belravio.sdk.access.entity.CashierEntity;

public interface ICashierCallback {
	public void checkoutSuccess(CashierEntity cashier);
	public void checkoutFail(String msg);
	public void exception(int what);
}
