/*
 * Order outcome: success with any parameters, a failure message, or an exception code.
 */
package com.belravio.sdk.access.callback;

public interface IOrderCallback {
	public void success(Object... params);
	public void fail(String errorMsg);
	public void exception(int code);
}
