/*
 * Holds the current user in a static field shared across the process; it is null until something
 * assigns it.
 */
package com.belravio.sdk.access.session;

import com.belravio.sdk.access.IPrototype;
import com.belravio.sdk.access.entity.UserEntity;

public class Session implements IPrototype {
	public static UserEntity user = null;
}
