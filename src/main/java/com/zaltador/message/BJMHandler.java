/*
 * Handler that finishes setting up a mediator posted to it. For a MediatorMessage it first calls
 * InitHandler, so the mediator's Handler exists and waiting senders wake, and then calls
 * CreateDelegate with the stored Activity.
 */
package com.zaltador.message;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zaltador.mediator.BJMMediator;

public class BJMHandler extends Handler {  
	public BJMHandler(Activity activity) {
		mCurActivity = activity;
	}
	// 消息类型编号.   
    public static final int MediatorMessage = 0;  
  
    @Override  
    public void handleMessage(Message msg) {  
        switch (msg.what) {  
        case MediatorMessage:
        	 BJMMediator curMediator = (BJMMediator) msg.obj;
        	 if(null != curMediator) {
        		//先初始化， 创建Handler
        		 curMediator.InitHandler();
        		//再创建Delegate
        		 curMediator.CreateDelegate(mCurActivity);
        	 }
        	break;  
        }
    } 
    private Activity mCurActivity;
 }
