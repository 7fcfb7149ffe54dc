/*
 * Runs a single shared full-screen video view on behalf of native code. The static Invoke methods
 * post a message to sHandler, and handleMessage calls a private method that creates, plays, stops,
 * pauses, resumes, shows, sets the volume of or destroys the static sVideoView. Each step updates
 * the string state that getState returns. When a video finishes or is stopped, the finish listener
 * sets the state to PS_Stop and queues handleOnOnVideoFinish with mnPointerDir on the GL thread.
 * The required order is construct, InitHandler, a create message, and then play.
 */
package com.zaltador.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BJMAndroidVideoViewUtils {
	
	private FrameLayout							mFrameLayout;
	private Context 							mGameContext;
	/**
	 * Value from arg1 of the create message, handed back to the renderer when a video finishes.
	 */
	private int									mnPointerDir;
	public static Handler						sHandler;
	private Cocos2dxGLSurfaceView				mGLView;
	public static final int CREATVIDEOVIEW 		= 0;//creat Video view
	public static final int PLAY 				= 1;//play video
	public static final int STOP 				= 2;//close video
	public static final int RESUME 				= 3;
	public static final int PAUSE 				= 4;
	public static final int SETVISIBLE 			= 5;
	public static final int SETVOLUME 			= 6;
	public static final int DESTROY 			= 7;
	
	/**
	 * Holds "PS_Unknown", "PS_Playing", "PS_Pause" or "PS_Stop"; it is null until the first
	 * construction.
	 */
	public static String						sState;
	
	/**
	 * Static, so a single view is shared by all instances until Destroy clears it.
	 */
	public static BJMAndroidVideoView			sVideoView;

	public BJMAndroidVideoViewUtils(FrameLayout frameLayout,Cocos2dxGLSurfaceView glView){
		mFrameLayout = frameLayout;
		mGameContext = mFrameLayout.getContext();
		mGLView = glView;
		// Every construction resets the shared state, even while a video exists.
		sState = "PS_Unknown";
	}
	
	public void InitHandler(){
		if (sHandler == null) {
		    sHandler = new Handler() {
		        @Override
		        public void handleMessage(Message msg){
		            switch(msg.what) {
		            case CREATVIDEOVIEW:
						// The view is created before mnPointerDir is set, but the finish listener
						// reads the field only when it fires, so the latest create message's value
						// is used.
						CreateVideoView();
						mnPointerDir = msg.arg1;
						break;
		            case PLAY:
		            	Play(msg.getData().getString("strUri") );
		            	break;
		            case STOP:
		            	Stop();
		            	break;
		            case RESUME:
		            	Resume();
		            	break;
		            case PAUSE:
		            	Pause();
		            	break;
		            case SETVISIBLE:
		            	SetVisible(msg.getData().getBoolean("bVisible"));
		            	break;
		            case SETVOLUME:
		            	SetVolume(msg.getData().getFloat("fVolume"));
		            	break;
		            case DESTROY:
		            	Destroy();
		            	break;
		            }
		        }
		    };
		}
	}
	
	public static void InvokeCreatVideoViewMessage(int nMethodIdentity,int nPointerDir){
		Message message = new Message();
	    message.what = nMethodIdentity;
	    message.arg1 = nPointerDir;
	    sHandler.sendMessage(message);
	}
	
	public static void InvokePlayMessage(int nMethodIdentity,String strUri){
		Message message = new Message();
	    message.what = nMethodIdentity;
	    Bundle data = new Bundle();
	    data.putString("strUri", strUri);
	    message.setData(data);
	    sHandler.sendMessage(message);
	}
	
	public static void InvokeStopMessage(int nMethodIdentity){
		Message message = new Message();
	    message.what = nMethodIdentity;
	    sHandler.sendMessage(message);
	}

	public static void InvokeResumeMessage(int nMethodIdentity){
		Message message = new Message();
	    message.what = nMethodIdentity;
	    sHandler.sendMessage(message);
	}
	
	public static void InvokePauseMessage(int nMethodIdentity){
		Message message = new Message();
	    message.what = nMethodIdentity;
	    sHandler.sendMessage(message);
	}
	
	public static  void InvokeSetVisibleMessage(int nMethodIdentity,boolean bVisible){
		Message message = new Message();
	    message.what = nMethodIdentity;
	    Bundle data = new Bundle();
	    data.putBoolean("bVisible", bVisible);
	    message.setData(data);
	    sHandler.sendMessage(message);
	}
	
	public static  void InvokeSetVolumeMessage(int nMethodIdentity,float fVolume){
		Message message = new Message();
	    message.what = nMethodIdentity;
	    Bundle data = new Bundle();
	    data.putFloat("fVolume", fVolume);
	    message.setData(data);
	    sHandler.sendMessage(message);
	}

	public static  void InvokeDestroyMessage(int nMethodIdentity){
		Message message = new Message();
	    message.what = nMethodIdentity;
	    sHandler.sendMessage(message);
	}
	
	/**
	 * Does nothing to an existing view, so a repeated create message keeps the old view and
	 * listener and only updates mnPointerDir.
	 */
	private void CreateVideoView(){
		if(sVideoView == null){
			sVideoView = new BJMAndroidVideoView((Activity) mGameContext);
				sVideoView.setOnFinishListener(new BJMAndroidVideoView.OnFinishListener(){

					@Override
					public void onVideoFinish() {
						sState = "PS_Stop";
						// queueEvent runs the native callback on the GL render thread rather than
						// on the thread the listener fires on.
						mGLView.queueEvent(new Runnable() {

							@Override
							public void run() {
								mGLView.getCurRenderer().handleOnOnVideoFinish(mnPointerDir);
							}

						});
						
					}
	
				});
				//always play in top
				sVideoView.setZOrderMediaOverlay(true);
				
		}
	}
	
	/**
	 * strUri is a path inside the app's assets, opened with openFd. The view is added to the frame
	 * only if it has no parent yet, so repeated plays reuse one attachment.
	 */
	private void Play(String strUri){
		if(sVideoView != null){
				if(mFrameLayout !=null && sVideoView.getParent() == null){
					mFrameLayout.addView(sVideoView);
				}
				
				try {
					AssetFileDescriptor afd = mGameContext.getAssets().openFd(strUri);
					sVideoView.setVideobyAssetFileDes(afd);
				} catch (IOException e) {
					e.printStackTrace();
				}				
				
				sState = "PS_Playing";		
			
		}
		
	}
	
	private void Stop(){
		if(sVideoView != null){
			sVideoView.stop();
			
			// Set even when nothing was loaded and the view's stop did nothing.
			sState = "PS_Stop";
		}
	}
	private void Resume(){
		if(sVideoView != null){
			sVideoView.resume();
			
			// Only a paused state becomes playing; any other state is left unchanged by a resume.
			if(sState.equals("PS_Pause")){
				sState = "PS_Playing";
				
			}
		}
	}
	
	private void Pause(){
		if(sVideoView != null){
			sVideoView.pause();
			
			sState = "PS_Pause";
		}
	}
	
	private void SetVisible(boolean bVisible){
		if(sVideoView != null){
			
			if(bVisible){
				sVideoView.setVisibility(View.VISIBLE);
			}
			else{
				sVideoView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	private void SetVolume(float fVolume){
		if(sVideoView != null){
			
			sVideoView.setVolume(fVolume);
		}
	}
	
	/**
	 * Detaches the view, releases its player and clears the shared reference, so a new create
	 * message is needed before the next play.
	 */
	private void Destroy(){
		
		if(sVideoView != null){
			mFrameLayout.removeView(sVideoView);
			
			sVideoView.destroyMediaPlayer();
			
			sVideoView.destroyDrawingCache();
			sVideoView = null;
			
			sState = "PS_Stop";
		}
	}
	
	/**
	 * Static accessor for native polling; returns the last state string set by the handler or the
	 * constructor.
	 */
	public static String getState() {
		return sState;
	}
}
