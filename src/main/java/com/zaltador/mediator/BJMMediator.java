/*
 * Base for mediators whose Handler is built on the thread of PlayboyActivity.sBJMHandler. A
 * subclass posts itself there, and BJMHandler then calls InitHandler and CreateDelegate. A caller
 * that gets there first can block in waitForOtherThread until InitHandler calls notifyWaitThread.
 */
package com.zaltador.mediator;

import android.app.Activity;
import android.os.Message;

import com.zaltador.message.BJMHandler;

import org.cocos2dx.Playboy.PlayboyActivity;

public abstract class BJMMediator {
	protected Activity mCurActivity ; //当前创建Mediator的Activity
	/*
	 * 由主线程的BJMHandler调用，在子类中创建消息Handler
	*/
	public abstract void InitHandler();
	public abstract void CreateDelegate(Activity context); //继承Mediator 创建的具体的Delegate
	/*
	 * 通知主线程的BJMHandler初始化该Mediator
	*/
	protected void NotificationToMainThreadHandler() {
		// obj carries this mediator to be initialised on the main thread.
		Message msg = PlayboyActivity.sBJMHandler.obtainMessage(BJMHandler.MediatorMessage, this);
		msg.sendToTarget();
	}
	/**
	 * 等待其他线程调用notifyWaitThread
	 */
	protected void waitForOtherThread() {
		synchronized(this) {
		    try {
		        // wait releases this object's lock so that notifyWaitThread can enter; an
		        // interrupt ends the wait early after printing the trace.
		        this.wait();
		    } catch (InterruptedException e) { 
		        e.printStackTrace();    
		    }   
		}
	}
	/**
	 * 唤醒在waitForOtherThread中等待的线程
	 */
	protected void notifyWaitThread() {
		    synchronized(this) {
		   	    this.notify(); 
		    }
	}
}
