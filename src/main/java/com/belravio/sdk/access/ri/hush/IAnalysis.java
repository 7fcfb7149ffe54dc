/*
 * Defines submitting a data string from an activity, returning a boolean result.
 */
package com.belravio.sdk.access.ri.hush;

import android.app.Activity;

import com.belravio.sdk.access.IPrototype;

public interface IAnalysis extends IPrototype {
	public boolean submit(Activity _activity, String _data);
}
