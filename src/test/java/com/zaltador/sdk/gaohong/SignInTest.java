/*
 * Robolectric tests that drive the game's sign-in screens end to end. Each test starts the game
 * through Game.start, which also clears the static GHUser.user. Accounts are created beforehand
 * with Game.register. Sending the mediator message 1 opens LogonActivity. The tests then set and
 * click views by their resource-id names, and check the latest toast or dialog through Robolectric
 * shadows, the static GHUser.getUser(), and whether the activity is finishing.
 */
package com.zaltador.sdk.gaohong;

import static org.cocos2dx.Playboy.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zaltador.mediator.BJMSdkLibMediator;

import org.cocos2dx.Playboy.Game;
import org.cocos2dx.Playboy.PlayboyActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Log on, remember / auto logon, deny auto logon, quick login, register, bind email, find. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private PlayboyActivity game;
	private BJMSdkLibMediator mediator;

	/**
	 * A fresh game and mediator per test, so no logged-in user or open screen carries over from an
	 * earlier test.
	 */
	@Before
	public void startGame() {
		game = Game.start();
		mediator = new BJMSdkLibMediator("PT_Android_Third_Sdk_GaoHong");
		// Flushes work that starting the game posted to the main looper, so every test begins with
		// that work done.
		idle();
	}

	/** The game's message 1: the logon screen. */
	private LogonActivity openLogon() {
		// The message is handled through the main looper, so idle() must run before the started
		// activity can be read.
		mediator.SendMessageToHandler(1);
		idle();
		// Robolectric records a started activity but does not launch it. The intent is taken here,
		// and the activity is built from it below, so it receives the intent's extras.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(LogonActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(LogonActivity.class, intent).setup().get();
	}

	/**
	 * Clicks with whatever the fields hold; an empty username is passed through as it is.
	 */
	private void logOn(LogonActivity logon, String username, String pwd) {
		((EditText) view(logon, "lleusername")).setText(username);
		((EditText) view(logon, "llepwd")).setText(pwd);
		view(logon, "llelogon").performClick();
	}

	@Test
	public void logOnPassesTheUserToTheGame() {
		// Registering first makes player01 a stored account, so only the logon step is under test.
		register(game, "player01", "secret01");
		LogonActivity logon = openLogon();

		logOn(logon, "", "secret01");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		logOn(logon, "player01", "wrong01");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// A wrong password leaves the screen open and shows the button panel again, so the player
		// can retry.
		assertFalse(logon.isFinishing());
		assertEquals(View.VISIBLE, view(logon, "llebuttonpanel").getVisibility());

		logOn(logon, "player01", "secret01");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("player01", GHUser.getUser().getUsername());
		assertNotNull(GHUser.getUser().getSessionid());
		assertTrue(logon.isFinishing());
	}

	@Test
	public void rememberedUserFillsTheFormAndAutoLogonLogsOnByItself() {
		register(game, "player02", "secret02");
		LogonActivity logon = openLogon();
		// Registration alone fills in the username but not the password.
		assertEquals("player02", text(logon, "lleusername"));
		assertEquals("", text(logon, "llepwd"));
		((CheckBox) view(logon, "llerememberpwd")).setChecked(true);
		logOn(logon, "player02", "secret02");

		logon = openLogon();
		assertFalse(logon.isFinishing());
		assertEquals("player02", text(logon, "lleusername"));
		assertEquals("secret02", text(logon, "llepwd"));
		((EditText) view(logon, "lleusername")).setText("player0");
		assertEquals("", text(logon, "llepwd"));
		CheckBox remember = (CheckBox) view(logon, "llerememberpwd");
		// Remember is unchecked first, so the next assertion shows that checking auto logon turns
		// it back on.
		remember.setChecked(false);
		((CheckBox) view(logon, "lleautologon")).setChecked(true);
		assertTrue(remember.isChecked());
		logOn(logon, "player02", "secret02");

		// Clearing the user means any user seen after the next open can only come from auto logon.
		GHUser.user = null;
		logon = openLogon();
		// With auto logon stored, the screen signs in and finishes by itself during setup(),
		// before any click.
		assertTrue(logon.isFinishing());
		assertEquals("player02", GHUser.getUser().getUsername());
	}

	@Test
	public void denyAutoLogonKeepsTheUserButNoLongerLogsOn() {
		register(game, "player03", "secret03");
		LogonActivity logon = openLogon();
		((CheckBox) view(logon, "lleautologon")).setChecked(true);
		logOn(logon, "player03", "secret03");

		// Message 3 turns off auto logon. The next open still fills in both fields but leaves the
		// auto-logon box unchecked and stays open.
		mediator.SendMessageToHandler(3);
		idle();
		logon = openLogon();
		assertFalse(logon.isFinishing());
		assertEquals("player03", text(logon, "lleusername"));
		assertEquals("secret03", text(logon, "llepwd"));
		assertFalse(((CheckBox) view(logon, "lleautologon")).isChecked());
	}

	@Test
	public void quickLoginPromptsForEmailThenPassesTheNewUser() {
		LogonActivity logon = openLogon();
		view(logon, "llequicklogin").performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertNull(GHUser.getUser());

		view(prompt, "lle_bindemail_prompt_cancel").performClick();
		assertFalse(prompt.isShowing());
		// Cancelling opens no further dialog. The quick-login user is already signed in, with a
		// generated name starting with "gh".
		assertSame(prompt, ShadowDialog.getLatestDialog());
		assertTrue(GHUser.getUser().getUsername().startsWith("gh"));
		assertTrue(logon.isFinishing());
	}

	@Test
	public void registerStoresTheUserAfterTheEmailPrompt() {
		register(game, "player04", "secret04");
		LogonActivity logon = openLogon();
		view(logon, "llelogin").performClick();
		Intent intent = shadowOf(logon).getNextStartedActivity();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

		view(login, "llequicklogin").performClick();
		assertTrue(text(login, "lleloginusername").startsWith("gh"));
		assertEquals(text(login, "lleloginpwd"), text(login, "llepwd2"));
		// 0x90 carries the visible-password variation bits, so the generated password shows as
		// plain text.
		assertEquals(0x90, ((EditText) view(login, "lleloginpwd")).getInputType());
		((CheckBox) view(login, "llepwdshow")).setChecked(false);
		// 0x81 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD. Unchecking show masks the
		// confirmation field.
		assertEquals(0x81, ((EditText) view(login, "llepwd2")).getInputType());

		((EditText) view(login, "lleloginusername")).setText("player04");
		((EditText) view(login, "lleloginpwd")).setText("secret05");
		view(login, "llesubmitlogin").performClick();
		// player04 was registered in setup, so submitting that name fails and the button panel is
		// shown again.
		assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, view(login, "lleloginbuttonpanel").getVisibility());

		((EditText) view(login, "lleloginusername")).setText("player05");
		view(login, "llesubmitlogin").performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		view(prompt, "lle_bindemail_prompt_cancel").performClick();
		// The success toast and the user appear only after the email prompt is dismissed.
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("player05", GHUser.getUser().getUsername());
		assertTrue(login.isFinishing());
	}

	@Test
	public void bindEmailRefusesAMalformedAddressAndBindsAValidOne() {
		LogonActivity logon = openLogon();
		view(logon, "llequicklogin").performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		EditText email = (EditText) view(prompt, "lle_bindemail_email");

		// An address without "@" is refused with a format toast, and the prompt stays open for
		// another try.
		email.setText("player.example");
		view(prompt, "lle_bindemail_prompt_ok").performClick();
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(prompt.isShowing());

		email.setText("player@example.com");
		view(prompt, "lle_bindemail_prompt_ok").performClick();
		// showedToast matches any earlier toast, not just the latest, so another toast after it
		// does not break the check.
		assertTrue(ShadowToast.showedToast("验证邮件已发送, 请查收"));
		assertFalse(prompt.isShowing());
		assertNotNull(GHUser.getUser());
	}

	@Test
	public void findUserNameStartsTheCompanionAppOrItsInstaller() throws Exception {
		LogonActivity logon = openLogon();
		File apk = new File(Environment.getExternalStorageDirectory(), "gaohong/apk/belravio_center.apk");
		// createNewFile throws if gaohong/apk does not exist, so the test also relies on that
		// directory being present after start. The file it creates is empty.
		assertTrue(apk.createNewFile());
		view(logon, "llefindpwd").performClick();
		// Without package archive info for the file, the click starts nothing.
		assertNull(shadowOf(logon).getNextStartedActivity());
		PackageInfo archive = new PackageInfo();
		archive.packageName = "com.belravio.center";
		shadowOf(logon.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		view(logon, "llefindpwd").performClick();
		Intent installer = shadowOf(logon).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// Once the archive reads as a package, the click offers it to the package installer by
		// path and APK MIME type.
		assertEquals(apk.getAbsolutePath(), installer.getData().getPath());

		// With the companion package installed, finding the user redirects into that app with type
		// 0 instead of installing it.
		installCompanionApp();
		view(logon, "llefinduser").performClick();
		Intent intent = shadowOf(logon).getNextStartedActivity();
		assertEquals("com.belravio.center.RedirectActivity", intent.getComponent().getClassName());
		assertEquals(0, intent.getIntExtra("type", -1));
	}
}
