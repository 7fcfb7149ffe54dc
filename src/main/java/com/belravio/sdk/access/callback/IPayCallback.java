/*
 * Payment outcome: success with any parameters, or a failure message.
 */
package com.belravio.sdk.access.callback;

public interface IPayCallback {
	public void success(Object... params);
	public void fail(String errorMsg);
}
