/*
 * A single-method contract that performs an achieve action for an activity.
 */
package com.belravio.sdk.access.ri.hush;

import android.app.Activity;

import com.belravio.sdk.access.IPrototype;

public interface IAchieveLLE extends IPrototype {
	public void achieve(Activity _activity);
}
