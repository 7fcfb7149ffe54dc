/*
 * Lets any thread drive one embedded WebView over a game's FrameLayout by posting Messages to a
 * shared Handler, whose handleMessage runs the matching private method on the Handler's own
 * thread. The static Invoke methods pack their arguments into a Bundle under the same keys that
 * handleMessage reads back. The WebView and its LinearLayout wrapper are static. InitHandler must
 * run before any Invoke call, and CREATEWEBVIEW must come before the other messages.
 */
package com.zaltador.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class BJMAndroidWebViewUtils {
	/**
	 * Stores the Context in the static field that CreateBJMAndroidWebView builds views with, so
	 * the newest instance's Context wins.
	 */
	public BJMAndroidWebViewUtils(FrameLayout frameLayout)
	{
		mFrameLayout = frameLayout;
		mGameContext = mFrameLayout.getContext();
	}
	public void InitHandler()
	{
		// Only the first call builds the handler, so its calls to SetSize and the other instance
		// methods use the first caller's FrameLayout. The handler binds to the calling thread's
		// Looper, and every message then runs on that thread.
		if (null == sHandler) {
			sHandler = new Handler() {
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case CREATEWEBVIEW:
						CreateBJMAndroidWebView();
						break;
					case SETSIZE:
						SetSize(msg.getData().getFloat("fWidth"),
								msg.getData().getFloat("fHeight"));
						break;
					case SETPOSITION:
						SetPosition(msg.getData().getFloat("fPosX"),
								msg.getData().getFloat("fPosY"));
						break;
					case JUMPTOURL:
						JumpToUrl(msg.getData().getString("strUrl"));
						break;
					case SETVISIBLE:
						SetVisible(msg.getData().getBoolean("bVisible"));
						break;
					case REMOVEWEBVIEW:
						RemoveWebView();
						break;
					default:
						break;
					}
				}
			};
		}
	}
    public static void InvokeCreateWebViewMessage(int nMethodIdentity) {
        Message  createViewMessage = new Message();
        createViewMessage.what = nMethodIdentity;
        sHandler.sendMessage(createViewMessage);
    }
    
    /**
     * Example: (SETSIZE, 320.9f, 240f) ends in SetSize, which truncates the values to 320 by 240
     * pixels.
     */
    public static void InvokeSetSizeMessage(int nMethodIdentity,float fWidth,float fHeight) {
        Message  setSizeMessage = new Message();
        setSizeMessage.what = nMethodIdentity;
		Bundle data = new Bundle();
		data.putFloat("fWidth", fWidth);
		data.putFloat("fHeight", fHeight);
		setSizeMessage.setData(data);
		sHandler.sendMessage(setSizeMessage);
    }
    
    public static void InvokeSetPositionMessage(int nMethodIdentity,float fPosX,float fPosY) {
        Message  setPositionMessage = new Message();
        setPositionMessage.what = nMethodIdentity;
		Bundle data = new Bundle();
		data.putFloat("fPosX", fPosX);
		data.putFloat("fPosY", fPosY);
		setPositionMessage.setData(data);
		sHandler.sendMessage(setPositionMessage);
    }
    
    public static void InvokeJumpToUrlMessage(int nMethodIdentity,String strUrl) {
        Message  jumpToUrlMessage = new Message();
        jumpToUrlMessage.what = nMethodIdentity;
		Bundle data = new Bundle();
		data.putString("strUrl", strUrl);
		jumpToUrlMessage.setData(data);
		sHandler.sendMessage(jumpToUrlMessage);
    }
    
    public static void InvokeSetVisibleMessage(int nMethodIdentity,boolean bVisible) {
        Message  setVisibleMessage = new Message();
        setVisibleMessage.what = nMethodIdentity;
		Bundle data = new Bundle();
		data.putBoolean("bVisible", bVisible);
		setVisibleMessage.setData(data);
		sHandler.sendMessage(setVisibleMessage);
    }
    
    public static void InvokeRemoveWebViewMessage(int nMethodIdentity) {
        Message  removeWebViewMessage = new Message();
        removeWebViewMessage.what = nMethodIdentity;
        sHandler.sendMessage(removeWebViewMessage);
    }
    
	private static void CreateBJMAndroidWebView() {
		// After RemoveWebView nulls sWebView, the next CREATEWEBVIEW builds a fresh one.
		if (null == sWebView) {
			sWebView = new WebView(mGameContext);
			sWebView.getSettings().setJavaScriptEnabled(true);
			sWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});
		}
		if (null == sLinearLayout) {
			sLinearLayout = new LinearLayout(mGameContext);
		}
		// Adding the view gives it LinearLayout's default params, which SetSize and SetPosition
		// cast and edit. A second CREATEWEBVIEW without a REMOVEWEBVIEW in between would add a
		// child that already has a parent.
		sLinearLayout.addView(sWebView);
	}
	private void SetSize(float fWidth, float fHeight) {
		// Attaches the wrapper on the first SetSize, and again after RemoveWebView has detached
		// it.
		if(null!= mFrameLayout && null == sLinearLayout.getParent()) {
			mFrameLayout.addView(sLinearLayout);
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sWebView
				.getLayoutParams();
		if (null != layoutParams) {
			layoutParams.width = (int) fWidth;
			layoutParams.height = (int) fHeight;
			sWebView.setLayoutParams(layoutParams);
		}
	}
	private void SetPosition(float fPosX, float fPosY) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sWebView
				.getLayoutParams();
		if (null != layoutParams) {
			layoutParams.leftMargin = (int) fPosX;
			layoutParams.topMargin = (int) fPosY;
			sWebView.setLayoutParams(layoutParams);
		}
	}
	private void JumpToUrl(String strUrl) {
		sWebView.loadUrl(strUrl);
	}
	private void SetVisible(boolean bVisible) {
		if (bVisible) {
			sWebView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE hides the page but keeps its space in the layout.
			sWebView.setVisibility(View.INVISIBLE);
		}
	}
	private void RemoveWebView() {
		if (sLinearLayout != null && mFrameLayout != null ) {
			// The wrapper is kept for reuse while the WebView is destroyed and nulled, so a new
			// CREATEWEBVIEW must come before any further size, position, URL or visibility
			// message.
			sLinearLayout.removeView(sWebView);
			sWebView.destroy();
			sWebView = null;
			mFrameLayout.removeView(sLinearLayout);
			sLinearLayout.destroyDrawingCache();
		}
	}
	public static final int CREATEWEBVIEW = 0;
	public static final int SETSIZE = 1;
	public static final int SETPOSITION = 2;
	public static final int JUMPTOURL = 3;
	public static final int SETVISIBLE = 4;
	public static final int REMOVEWEBVIEW = 5;

	public static Handler sHandler;
	public static WebView sWebView;
	public static LinearLayout sLinearLayout;
	public static Context mGameContext;
	private FrameLayout mFrameLayout;

}
