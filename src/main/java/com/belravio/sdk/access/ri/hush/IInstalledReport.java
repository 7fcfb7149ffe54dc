/*
 * Defines submitting an installation report for the given activity, with no result returned.
 */
package com.belravio.sdk.access.ri.hush;

import android.app.Activity;

import com.belravio.sdk.access.IPrototype;

public interface IInstalledReport extends IPrototype {
	public void submit(Activity _activity);
}
