/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity, which is not part of this project. Like the
 * engine, it loads the game's native library ("game") before the game's activity runs.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	private static String packageName;

	static {
		System.loadLibrary("game");
	}

	protected void setPackageName(String packageName) {
		Cocos2dxActivity.packageName = packageName;
	}
}
