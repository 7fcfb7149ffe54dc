/*
 * Robolectric tests for LLeCenter's bind-phone call, online statistics and floating shortcut menu,
 * each run against a freshly started game with a registered user.
 */
package com.belravio.sdk.access;

import static org.cocos2dx.Playboy.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.belravio.sdk.access.callback.ICallback;
import com.belravio.sdk.access.entity.UserEntity;

import org.cocos2dx.Playboy.Game;
import org.cocos2dx.Playboy.PlayboyActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shortcut menu, bind phone and online statistics. */
@RunWith(RobolectricTestRunner.class)
public class LLeCenterTest {
	private PlayboyActivity game;
	private UserEntity user;

	@Before
	public void logOn() {
		game = Game.start();
		user = register(game, "player01", "secret01");
	}

	private String submitBindInfo(String mobile) {
		// A one-element array lets the anonymous callback hand its answer out. The method returns
		// right after the call, so this relies on the callback running before submitBindInfo
		// returns; null means no callback came.
		final String[] answer = new String[1];
		LLeCenter.getInstance().submitBindInfo(game, user, mobile, new ICallback() {
			public void success(UserEntity user) {
				answer[0] = "bound " + user.getUsername();
			}

			public void fail(String errorMsg) {
				answer[0] = errorMsg;
			}
		});
		return answer[0];
	}

	@Test
	public void bindPhoneTakesAValidMobileNumberOnly() {
		assertEquals("bound player01", submitBindInfo("13812345678"));
		assertEquals("手机号码不能为空", submitBindInfo(""));
		// A number starting with 2 fails the format check, and an empty one fails the emptiness
		// check first.
		assertEquals("手机号码格式不正确", submitBindInfo("2381234567"));
	}

	@Test
	public void onlineStatisticsReportTheKey() {
		assertTrue(LLeCenter.getInstance().updateOnline(game, "online-1"));
	}

	private void tap(View view) {
		long now = SystemClock.uptimeMillis();
		// DOWN then UP 10 ms later at the same point, which the logo's GestureDetector takes as a
		// tap; with no MOVE the logo stays where it is.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void shortcutMenuTogglesAndOpensTheUserCentre() {
		installCompanionApp();
		LLeCenter.getInstance().showShortcutMenu(game);
		ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
		// The menu is added before the logo, so the logo is the last child of the content view and
		// the menu sits just below it.
		View logo = content.getChildAt(content.getChildCount() - 1);
		View menu = content.getChildAt(content.getChildCount() - 2);
		assertTrue(logo instanceof LleFloatLogo);
		assertEquals(View.GONE, menu.getVisibility());

		tap(logo);
		assertEquals(View.VISIBLE, menu.getVisibility());
		view(game, "lle_logo_acount").performClick();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals("com.belravio.center.RedirectActivity", intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("type", -1));
		tap(logo);
		assertEquals(View.GONE, menu.getVisibility());

		// Cleaning detaches both views from the content view.
		LLeCenter.getInstance().cleanShortcutMenu();
		assertNull(logo.getParent());
		assertNull(menu.getParent());
	}
}
