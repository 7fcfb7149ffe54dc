/*
 * Outcome of a user operation: the user entity on success, a message on failure.
 */
package com.belravio.sdk.access.callback;

import com.belravio.sdk.access.entity.UserEntity;

public interface ICallback {
	public void success(UserEntity user);
	public void fail(String errorMsg);
}
