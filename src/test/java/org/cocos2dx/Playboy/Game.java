package org.cocos2dx.Playboy;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Environment;

import com.belravio.sdk.access.LleCashierActivity;
import com.zaltador.controller.BJMAndroidTextFieldUtils;
import com.zaltador.controller.BJMAndroidVideoViewUtils;
import com.zaltador.controller.BJMAndroidWebViewUtils;
import com.zaltador.sdk.gaohong.GHUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the game in its host: a device with OpenGL ES 2 and mounted storage, as a fresh process. */
public final class Game {
	public static PlayboyActivity start() {
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = 0x20000;
		shadowOf(am).setDeviceConfigurationInfo(info);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PlayboyActivity.sBJMHandler = null;
		BJMAndroidTextFieldUtils.sHandler = null;
		BJMAndroidWebViewUtils.sHandler = null;
		BJMAndroidWebViewUtils.sWebView = null;
		BJMAndroidWebViewUtils.sLinearLayout = null;
		BJMAndroidVideoViewUtils.sHandler = null;
		BJMAndroidVideoViewUtils.sVideoView = null;
		LleCashierActivity.callback = null;
		GHUser.user = null;
		return Robolectric.buildActivity(PlayboyActivity.class).setup().get();
	}
}
