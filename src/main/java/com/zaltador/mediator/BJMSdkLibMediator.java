package com.zaltador.mediator;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zaltador.delegate.BJMSdkLibDelegate;
import com.zaltador.sdk.gaohong.LLeSdkLibImplement;

public class BJMSdkLibMediator extends BJMMediator {
	/**
	 * Static: shared by all mediators, and each InitHandler call replaces it.
	 */
	private static Handler mHandler = null;
	private BJMSdkLibDelegate mBJMSdkLibDelegate = null;
	private String mstrSdkName ;
	
	/**
	 * Handler and delegate are created later on the main thread, so both are still null when the
	 * constructor returns.
	 */
	public BJMSdkLibMediator(String strSdkName) {
	   mstrSdkName = strSdkName;
	   // 通知主线程创建Handler和Delegate
	   this.NotificationToMainThreadHandler(); 
	}
	public void CreateDelegate(Activity context) {
		Log.i("CreateDelegate",mstrSdkName);
		// Any other name leaves the delegate null, making every callback below a no-op.
		if(mstrSdkName.equals("PT_Android_Third_Sdk_GaoHong")){
			mBJMSdkLibDelegate = new LLeSdkLibImplement(context);
		}
		else if(mstrSdkName.equals("PT_Android_Third_Sdk_xxxxx")){
			//other sdk mBJMSdkLibDelegate
		}
	}
	//在主线程中调用，创建Handler并唤醒等待的线程
	public void InitHandler() {
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1: // 显示登录界面
					ShowLogonActivity();
					break;	
				case 2: // 支付
					Pay(msg.obj);
					break;	
				case 3: // 取消自动登录
					DenyAutoLogon();
					break;	
				default:
					break;
				}
			}
		};
		notifyWaitThread();
	}
	//发送消息给Handler
	public void SendMessageToHandler(int msgtype) {
		// Blocks until InitHandler notifies; must not be called on the main thread while the
		// handler is null, because InitHandler runs there and could never notify.
		// The check holds the same lock as notifyWaitThread, so the notify cannot fall between it
		// and the wait.
		synchronized(this) {
			if(null == mHandler) {
				//此时Handler 未创建，这时需要等待            	 
				waitForOtherThread();
			}
		}
		mHandler.obtainMessage(msgtype).sendToTarget();
	}
	
	public void SendPayMessage(Object obj, int msgtype){
	    mHandler.obtainMessage(msgtype, obj).sendToTarget();	
	}
	
	// Handler回调函数
	public void Init() {
		if(null != mBJMSdkLibDelegate) {
			mBJMSdkLibDelegate.Init();
		}
	}
	
	public void ShowLogonActivity() {
		if(null != mBJMSdkLibDelegate) {
			mBJMSdkLibDelegate.ShowLogonActivity();
		}
	}
	
	public void Pay(Object obj) {
		if(null != mBJMSdkLibDelegate) {
			mBJMSdkLibDelegate.Pay(obj);
		}
	}
	
	public void DenyAutoLogon() {
		if(null != mBJMSdkLibDelegate) {
			mBJMSdkLibDelegate.DenyAutoLogon();
		}
	}
}
