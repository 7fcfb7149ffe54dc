/*
 * Robolectric tests that call the static Invoke… entry points the game's native code uses for text
 * fields, the web view, video and text measurement. Each test then runs the looper and checks the
 * views added to the frame around the GL view. They also check that an unknown SDK name creates no
 * delegate, and that mediators created after the game activity is recreated take over the new
 * activity. The video tests give ShadowMediaPlayer a 1000 ms clip and watch the renderer's
 * finishedVideo field, which is set on the GL thread to the pointer passed at creation.
 */
package com.zaltador.controller;

import static org.cocos2dx.Playboy.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zaltador.mediator.BJMSdkLibMediator;

import org.cocos2dx.Playboy.Game;
import org.cocos2dx.Playboy.PlayboyActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** What the game's native code drives, called as it calls it. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	private PlayboyActivity game;
	private FrameLayout frame;

	@Before
	public void startGame() {
		game = Game.start();
		// Every view built for the native side is added to the parent of the GL surface view, so
		// that frame is what the tests inspect.
		frame = (FrameLayout) game.mGLView.getParent();
	}

	@Test
	public void anotherSdkNameMakesNoDelegate() {
		// A name other than the one the other tests use yields no delegate, so message 1 starts
		// nothing.
		BJMSdkLibMediator mediator = new BJMSdkLibMediator("PT_Android_Third_Sdk_xxxxx");
		idle();
		mediator.SendMessageToHandler(1);
		idle();
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void aRecreatedGameTakesTheMediatorsOver() {
		// recreate destroys and rebuilds the activity. The mediator created afterwards must point
		// its delegate at the new instance, which is read through reflection from private fields.
		PlayboyActivity recreated = Robolectric.buildActivity(PlayboyActivity.class).setup().recreate().get();
		BJMSdkLibMediator mediator = new BJMSdkLibMediator("PT_Android_Third_Sdk_GaoHong");
		idle();
		Object delegate = ReflectionHelpers.getField(mediator, "mBJMSdkLibDelegate");
		assertSame(recreated, ReflectionHelpers.getField(delegate, "mCurActivity"));
	}

	@Test
	public void textFieldIsBuiltPlacedFilledAndRemoved() {
		int children = frame.getChildCount();
		// Arguments are passed as native code would pass them. The asserts show the field starts
		// invisible, the width 200.9 ends up as 200 px, and the input type is password text.
		BJMAndroidTextFieldUtils.InvokeSetTextFieldMessage(7, BJMAndroidTextFieldUtils.SETTEXTFIELD, 200.9f, 40, 20, 255, 0, 0, true, BJMAndroidTextFieldUtils.ALIGNMENTCENTER);
		idle();
		// The new wrapper sits at the old child count, so it was appended last.
		LinearLayout wrapper = (LinearLayout) frame.getChildAt(children);
		EditText field = (EditText) wrapper.getChildAt(0);
		assertEquals(View.INVISIBLE, field.getVisibility());
		assertEquals(200, field.getLayoutParams().width);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());

		BJMAndroidTextFieldUtils.InvokeSetPositionMessage(BJMAndroidTextFieldUtils.SETPOSITION, field, 30, 100);
		BJMAndroidTextFieldUtils.InvokeShowMessage(BJMAndroidTextFieldUtils.SHOW, field, true);
		BJMAndroidTextFieldUtils.InvokeSetStringMessage(BJMAndroidTextFieldUtils.SETSTRING, field, "hello");
		BJMAndroidTextFieldUtils.InvokeOpenKeyboardMessage(BJMAndroidTextFieldUtils.OPENKEYBOARD, field);
		// One idle runs all four queued messages in the order they were sent.
		idle();
		assertEquals(30, ((LinearLayout.LayoutParams) field.getLayoutParams()).leftMargin);
		assertEquals(View.VISIBLE, field.getVisibility());
		assertEquals("hello", BJMAndroidTextFieldUtils.GetString(field));
		InputMethodManager imm = (InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard state is read from the shadow InputMethodManager.
		assertTrue(shadowOf(imm).isSoftInputVisible());

		BJMAndroidTextFieldUtils.InvokeCloseKeyboardMessage(BJMAndroidTextFieldUtils.CLOSEKEYBOARD, field);
		BJMAndroidTextFieldUtils.InvokeRemoveEditTextMessage(BJMAndroidTextFieldUtils.REMOVEEDITTEXT, field);
		idle();
		assertFalse(shadowOf(imm).isSoftInputVisible());
		// Removal detaches the whole wrapper, not only the field.
		assertNull(wrapper.getParent());
	}

	@Test
	public void webViewIsSizedPlacedLoadedAndRemoved() {
		String url = "http://localhost/news";
		// Create, size, place, load and hide are all queued before one idle. The asserts show
		// width 300, top margin 20, the loaded URL and INVISIBLE.
		BJMAndroidWebViewUtils.InvokeCreateWebViewMessage(BJMAndroidWebViewUtils.CREATEWEBVIEW);
		BJMAndroidWebViewUtils.InvokeSetSizeMessage(BJMAndroidWebViewUtils.SETSIZE, 300, 200);
		BJMAndroidWebViewUtils.InvokeSetPositionMessage(BJMAndroidWebViewUtils.SETPOSITION, 10, 20);
		BJMAndroidWebViewUtils.InvokeJumpToUrlMessage(BJMAndroidWebViewUtils.JUMPTOURL, url);
		BJMAndroidWebViewUtils.InvokeSetVisibleMessage(BJMAndroidWebViewUtils.SETVISIBLE, false);
		idle();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) BJMAndroidWebViewUtils.sWebView.getLayoutParams();
		assertSame(frame, BJMAndroidWebViewUtils.sLinearLayout.getParent());
		assertEquals(300, params.width);
		assertEquals(20, params.topMargin);
		assertEquals(url, shadowOf(BJMAndroidWebViewUtils.sWebView).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, BJMAndroidWebViewUtils.sWebView.getVisibility());

		BJMAndroidWebViewUtils.InvokeRemoveWebViewMessage(BJMAndroidWebViewUtils.REMOVEWEBVIEW);
		idle();
		// Removal nulls the static web view but keeps sLinearLayout, which is only detached from
		// the frame.
		assertNull(BJMAndroidWebViewUtils.sWebView);
		assertNull(BJMAndroidWebViewUtils.sLinearLayout.getParent());
	}

	private void awaitFinishedVideo(int pointer) throws InterruptedException {
		// finishedVideo is written on the GL thread, so this polls up to 100 times at 20 ms, about
		// 2 s. It then clears the field so the next wait starts from null.
		for (int i = 0; i < 100 && game.mGLView.getCurRenderer().finishedVideo == null; i++) {
			Thread.sleep(20);
		}
		assertEquals(Integer.valueOf(pointer), game.mGLView.getCurRenderer().finishedVideo);
		game.mGLView.getCurRenderer().finishedVideo = null;
	}

	/** The GL thread runs its events in order: once this one has run, no finish is still on its way. */
	private void assertNoFinishedVideo() throws InterruptedException {
		CountDownLatch glThread = new CountDownLatch(1);
		game.mGLView.queueEvent(glThread::countDown);
		// The two-second timeout keeps a stuck GL thread from hanging the test.
		assertTrue(glThread.await(2, TimeUnit.SECONDS));
		assertNull(game.mGLView.getCurRenderer().finishedVideo);
	}

	@Test
	public void videoPlaysAnAssetAndTellsTheRendererWhenItEnds() throws Exception {
		// Every source reports a 1000 ms duration, so moving the main looper on by 2 s plays the
		// clip to its end.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		BJMAndroidVideoViewUtils.InvokeCreatVideoViewMessage(BJMAndroidVideoViewUtils.CREATVIDEOVIEW, 42);
		BJMAndroidVideoViewUtils.InvokePlayMessage(BJMAndroidVideoViewUtils.PLAY, "video.mp4");
		idle();
		BJMAndroidVideoView video = BJMAndroidVideoViewUtils.sVideoView;
		assertSame(frame, video.getParent());
		assertEquals("PS_Playing", BJMAndroidVideoViewUtils.getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		awaitFinishedVideo(42);

		// Second run: volume, hide and pause are applied, resume brings back PS_Playing, and the
		// clip again ends with pointer 42.
		BJMAndroidVideoViewUtils.InvokePlayMessage(BJMAndroidVideoViewUtils.PLAY, "video.mp4");
		idle();
		BJMAndroidVideoViewUtils.InvokeSetVolumeMessage(BJMAndroidVideoViewUtils.SETVOLUME, 0.5f);
		BJMAndroidVideoViewUtils.InvokeSetVisibleMessage(BJMAndroidVideoViewUtils.SETVISIBLE, false);
		BJMAndroidVideoViewUtils.InvokePauseMessage(BJMAndroidVideoViewUtils.PAUSE);
		idle();
		assertEquals(View.INVISIBLE, video.getVisibility());
		assertEquals("PS_Pause", BJMAndroidVideoViewUtils.getState());
		BJMAndroidVideoViewUtils.InvokeResumeMessage(BJMAndroidVideoViewUtils.RESUME);
		idle();
		assertEquals("PS_Playing", BJMAndroidVideoViewUtils.getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		awaitFinishedVideo(42);

		BJMAndroidVideoViewUtils.InvokePlayMessage(BJMAndroidVideoViewUtils.PLAY, "video.mp4");
		// A stop right after play still reports a finish, with state PS_Stop.
		BJMAndroidVideoViewUtils.InvokeStopMessage(BJMAndroidVideoViewUtils.STOP);
		idle();
		assertEquals("PS_Stop", BJMAndroidVideoViewUtils.getState());
		awaitFinishedVideo(42);

		BJMAndroidVideoViewUtils.InvokeDestroyMessage(BJMAndroidVideoViewUtils.DESTROY);
		idle();
		// Destroy clears the static reference and detaches the view from the frame.
		assertNull(BJMAndroidVideoViewUtils.sVideoView);
		assertNull(video.getParent());
	}

	@Test
	public void videoEndsOnceAndANewOneStartsFromTheBeginning() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		BJMAndroidVideoViewUtils.InvokeCreatVideoViewMessage(BJMAndroidVideoViewUtils.CREATVIDEOVIEW, 7);
		idle();
		// A device's player refuses calls in the wrong state.
		MediaPlayer player = ReflectionHelpers.getField(BJMAndroidVideoViewUtils.sVideoView, "mMediaPlayer");
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		BJMAndroidVideoViewUtils.InvokePlayMessage(BJMAndroidVideoViewUtils.PLAY, "video.mp4");
		idle();
		// Two plays 500 ms apart, then pause and stop; the wait expects a finish for pointer 7
		// after the stop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		BJMAndroidVideoViewUtils.InvokePlayMessage(BJMAndroidVideoViewUtils.PLAY, "video.mp4");
		idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		BJMAndroidVideoViewUtils.InvokePauseMessage(BJMAndroidVideoViewUtils.PAUSE);
		BJMAndroidVideoViewUtils.InvokeStopMessage(BJMAndroidVideoViewUtils.STOP);
		idle();
		awaitFinishedVideo(7);

		// A new play starts at 0: at 700 ms of the 1000 ms clip no finish has arrived, and after
		// 500 ms more, past the end, one has.
		BJMAndroidVideoViewUtils.InvokePlayMessage(BJMAndroidVideoViewUtils.PLAY, "video.mp4");
		idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertNoFinishedVideo();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		awaitFinishedVideo(7);
		long now = SystemClock.uptimeMillis();
		// A touch on the view after the clip has ended must not report another finish.
		BJMAndroidVideoViewUtils.sVideoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle();
		assertNoFinishedVideo();

		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
			ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(1000, 0);
			// This source fails 100 ms in, and the error must end the video with the same pointer
			// as a normal finish.
			broken.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED);
			return broken;
		});
		BJMAndroidVideoViewUtils.InvokePlayMessage(BJMAndroidVideoViewUtils.PLAY, "video.mp4");
		idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		awaitFinishedVideo(7);
	}

	@Test
	public void textSizeGrowsWithTheText() {
		// Three W are wider than one at size 20, and GetRectHeight returns the rect's own height.
		Rect one = BJMAndroidPlatformUtils.GetTextSize("W", 20);
		Rect three = BJMAndroidPlatformUtils.GetTextSize("WWW", 20);
		assertTrue(one.width() > 0);
		assertTrue(three.width() > one.width());
		assertEquals(three.height(), BJMAndroidPlatformUtils.GetRectHeight(three));
	}
}
