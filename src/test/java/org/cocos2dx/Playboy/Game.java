/*
 * Test helpers for tests of the game: starting PlayboyActivity on a simulated device, flushing the
 * main looper, looking up views by resource-id name, pre-registering accounts and installing the
 * companion package. start() must run before the other helpers in each test. It clears static
 * fields that would otherwise keep handlers, views and the logged-in user from an earlier test in
 * the same JVM.
 */
package org.cocos2dx.Playboy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belravio.sdk.access.LLeCenter;
import com.belravio.sdk.access.LleCashierActivity;
import com.belravio.sdk.access.callback.ICallback;
import com.belravio.sdk.access.entity.UserEntity;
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
		// OpenGL ES version 2.0: the major version sits in the upper 16 bits, so 0x20000 reads as
		// 2.0.
		info.reqGlEsVersion = 0x20000;
		shadowOf(am).setDeviceConfigurationInfo(info);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Static fields outlive a single Robolectric test, so they are reset here to start the way
		// a new process would.
		PlayboyActivity.sBJMHandler = null;
		BJMAndroidTextFieldUtils.sHandler = null;
		BJMAndroidWebViewUtils.sHandler = null;
		BJMAndroidWebViewUtils.sWebView = null;
		BJMAndroidWebViewUtils.sLinearLayout = null;
		BJMAndroidVideoViewUtils.sHandler = null;
		BJMAndroidVideoViewUtils.sVideoView = null;
		LleCashierActivity.callback = null;
		GHUser.user = null;
		// setup() runs create, start and resume, so the returned activity is already resumed.
		return Robolectric.buildActivity(PlayboyActivity.class).setup().get();
	}

	public static void idle() {
		// Runs every task queued on the main looper, including ones posted while running.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static View view(Activity activity, String name) {
		// Resolves the id by name in the activity's own package at run time.
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	public static View view(Dialog dialog, String name) {
		// A dialog's context is not an Activity, so the package name is given explicitly here.
		return dialog.findViewById(dialog.getContext().getResources().getIdentifier(name, "id", "org.cocos2dx.Playboy"));
	}

	public static String text(Activity activity, String name) {
		return ((TextView) view(activity, name)).getText().toString();
	}

	/** Registers an account through the SDK's own call, as a player did before. */
	public static UserEntity register(Activity activity, String username, String pwd) {
		UserEntity user = new UserEntity();
		user.setUsername(username);
		user.setPwd(pwd);
		// A failed registration throws from the callback, so the calling test fails at setup
		// instead of later.
		LLeCenter.getInstance().login(activity, user, new ICallback() {
			public void success(UserEntity user) {
			}

			public void fail(String errorMsg) {
				throw new AssertionError(errorMsg);
			}
		});
		return user;
	}

	/** The platform's companion app, another program, installed on the device. */
	public static void installCompanionApp() {
		PackageInfo companion = new PackageInfo();
		companion.packageName = "com.belravio.center";
		// Adds the package to the simulated package manager, so later package lookups for the
		// companion app succeed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(companion);
	}
}
