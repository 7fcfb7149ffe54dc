/*
 * Robolectric checks of PlayboyActivity startup. They cover a normal start through Game.start, a
 * start with the manifest meta-data removed, and a bare create without the ES 2 configuration,
 * which finishes at once.
 */
package org.cocos2dx.Playboy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.belravio.sdk.access.helper.ConfigLoader;
import com.zaltador.controller.BJMAndroidTextFieldUtils;
import com.zaltador.controller.BJMAndroidVideoViewUtils;
import com.zaltador.controller.BJMAndroidWebViewUtils;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start; run alone it starts the app in its host. */
@RunWith(RobolectricTestRunner.class)
public class PlayboyActivityTest {

	@Test
	public void startsWithEs2AndInitialisesTheSdk() {
		PlayboyActivity activity = Game.start();
		assertFalse(activity.isFinishing());
		// The text-input view is added to the GL view's frame as its first child.
		FrameLayout frame = (FrameLayout) activity.mGLView.getParent();
		assertTrue(frame.getChildAt(0) instanceof Cocos2dxEditText);
		// Two calls return the same renderer object, not a new one per call.
		assertSame(activity.mGLView.getCurRenderer(), activity.mGLView.getCurRenderer());
		assertNotNull(activity.mGLView.getCurRenderer());
		assertNotNull(PlayboyActivity.sBJMHandler);
		assertEquals("com.belravio.center", ConfigLoader.packageName);
		String report = activity.getSharedPreferences("gh_reports", Context.MODE_PRIVATE).getString("installed", null);
		// Startup writes an install report under "installed" in gh_reports, as four
		// colon-separated fields.
		assertEquals("10001:1:official:000000000000000", report);
		assertNotNull(BJMAndroidTextFieldUtils.sHandler);
		assertNotNull(BJMAndroidWebViewUtils.sHandler);
		assertNotNull(BJMAndroidVideoViewUtils.sHandler);
		assertEquals("PS_Unknown", BJMAndroidVideoViewUtils.getState());

		long now = SystemClock.uptimeMillis();
		// Pointer ids must be distinct within one event. Both default to 0, so the second is set
		// to 1.
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		props[1].id = 1;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		// ACTION_POINTER_DOWN with no index bits refers to pointer 0 of two. The coordinates are
		// all at the origin, with a precision of 1.
		MotionEvent twoFingers = MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		assertTrue(activity.onTouchEvent(twoFingers));
	}

	@Test
	public void startsWithoutManifestMetaData() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Edits the installed package record, so the app's metaData is null when the activity
		// starts.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
		assertFalse(Game.start().isFinishing());
	}

	@Test
	public void finishesWithoutEs2() {
		// finish() in onCreate: the system then never resumes the activity
		PlayboyActivity activity = Robolectric.buildActivity(PlayboyActivity.class).create().get();
		assertTrue(activity.isFinishing());
		// The GL view is never built when the activity finishes in onCreate.
		assertNull(activity.mGLView);
	}
}
