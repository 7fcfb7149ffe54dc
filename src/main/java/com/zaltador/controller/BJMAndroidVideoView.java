package com.zaltador.controller;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

/**
 * SurfaceView that plays one video with its own MediaPlayer. A touch-down ends playback and fires
 * the finish listener.
 */
public class BJMAndroidVideoView extends SurfaceView implements
		SurfaceHolder.Callback, View.OnTouchListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener {
	private static final String TAG = "VideoView";

	public interface OnFinishListener {
		public void onVideoFinish();
	}

	private Activity mGameActivity;
	private MediaPlayer mMediaPlayer;
	private OnFinishListener mOnFinishListener;
	private Uri mVideoResPathInAssetsFolder;
	private AssetFileDescriptor mAssetFileDescriptor;

	private boolean mbSurfaceCreated;

	private int mnPosition;

	public BJMAndroidVideoView(Activity context) {
		super(context);
		mGameActivity = context;
		SurfaceHolder sh = getHolder();
		sh.addCallback(this);
		sh.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setOnTouchListener(this);

		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setScreenOnWhilePlaying(true);
		mMediaPlayer.setOnPreparedListener(this);
		mMediaPlayer.setOnCompletionListener(this);
		mMediaPlayer.setOnErrorListener(this);
		mMediaPlayer.setOnInfoListener(this);
	}

	public BJMAndroidVideoView setOnFinishListener(
			OnFinishListener onFinishListener) {
		mOnFinishListener = onFinishListener;
		return this;
	}

	/**
	 * Preparation is asynchronous and playback starts in onPrepared. A video still loaded is
	 * disposed first. A setDataSource IOException is only printed, and any prepareAsync exception
	 * is ignored.
	 */
	public void setVideobyAssetFileDes(AssetFileDescriptor afd) {
		if (mAssetFileDescriptor != null)
			dispose();
		this.mAssetFileDescriptor = afd;

		try {
			mMediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			mMediaPlayer.prepareAsync();
		} catch (Exception e) {
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		mbSurfaceCreated = true;
		if (mMediaPlayer != null)
			mMediaPlayer.setDisplay(surfaceholder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		mbSurfaceCreated = false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (mMediaPlayer == null)
			return;

		Log.i(TAG, "onPrepared");

		int windowWidth = getWidth();
		int windowHeight = getHeight();
		int videoWidth = mMediaPlayer.getVideoWidth();
		int videoHeight = mMediaPlayer.getVideoHeight();

		float wRatio = (float) videoWidth / windowWidth;
		float hRatio = (float) videoHeight / windowHeight;

		float ratio = Math.max(wRatio, hRatio);

		videoWidth = (int) Math.ceil(videoWidth / ratio);
		videoHeight = (int) Math.ceil(videoHeight / ratio);

		getHolder().setFixedSize(videoWidth, videoHeight);
		// mnPosition is 0 unless pause stored a position, so a fresh video starts from the
		// beginning.
		mMediaPlayer.seekTo(mnPosition);
		mMediaPlayer.start();
	}

	/**
	 * Returns the player to the idle state so it can take a new data source, closes and drops the
	 * descriptor, and forgets the paused position.
	 */
	private void dispose() {
		mMediaPlayer.stop();
		mMediaPlayer.reset();
		mnPosition = 0;

		mVideoResPathInAssetsFolder = null;
		if (mAssetFileDescriptor != null) {
			try {
				mAssetFileDescriptor.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mAssetFileDescriptor = null;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.i(TAG, "onCompletion");

		dispose();

		if (mOnFinishListener != null)
			mOnFinishListener.onVideoFinish();
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return true;
	}

	/**
	 * Returning false lets the player call onCompletion, which disposes the video and fires the
	 * finish listener.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			stop();
		}

		return true;
	}

	public void stop() {
		// Once the video has completed or been stopped nothing is loaded, and the finish listener
		// has already fired.
		if (mMediaPlayer != null && mAssetFileDescriptor != null) {
			mMediaPlayer.stop();

			dispose();
			if (mOnFinishListener != null)
				mOnFinishListener.onVideoFinish();
		}
	}

	public void pause() {
		// The stored position is what onPrepared seeks to when playback is prepared again.
		mnPosition = mMediaPlayer.getCurrentPosition();
		mMediaPlayer.pause();
	}

	public void resume() {
		// With a live surface the player just restarts. Otherwise it resets, sets the data source
		// again and prepares, so onPrepared seeks back to the paused position; any error is ignored.
		if (mbSurfaceCreated)
			mMediaPlayer.start();
		else
			try {
				mMediaPlayer.reset();
				if (mVideoResPathInAssetsFolder != null)
					mMediaPlayer.setDataSource(mGameActivity,
							mVideoResPathInAssetsFolder);
				else if (mAssetFileDescriptor != null) {
					mMediaPlayer.setDataSource(
							mAssetFileDescriptor.getFileDescriptor(),
							mAssetFileDescriptor.getStartOffset(),
							mAssetFileDescriptor.getLength());
				}
				mMediaPlayer.prepareAsync();
			} catch (Exception e) {
			}
	}

	public void setVolume(float fVolume) {
		if (mMediaPlayer != null)
			mMediaPlayer.setVolume(fVolume, fVolume);
	}

	/**
	 * The released player stays in mMediaPlayer, so the view must not be used after this.
	 */
	public void destroyMediaPlayer() {
		if (mAssetFileDescriptor != null)
			dispose();
		if (mMediaPlayer != null)
			mMediaPlayer.release();
	}
}
