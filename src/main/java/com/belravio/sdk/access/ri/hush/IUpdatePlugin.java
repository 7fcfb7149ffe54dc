/*
 * Defines updating the plugin from an activity, given the plugin version string to update to.
 */
package com.belravio.sdk.access.ri.hush;

import android.app.Activity;

import com.belravio.sdk.access.IPrototype;

public interface IUpdatePlugin extends IPrototype {
	public void update(Activity _activity, final String _pluginVersion);
}
