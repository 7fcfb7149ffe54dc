/*
 * Turns order results into handler messages that CashierHandler processes on its own thread.
 */
package com.belravio.sdk.access;

import android.os.Message;

import com.belravio.sdk.access.callback.IOrderCallback;

final class OrderHandlerCallback implements IOrderCallback
{
	final LleCashierActivity activity;
	
	OrderHandlerCallback(LleCashierActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void success(Object... params)
	{
		// Needs at least one parameter. sno is stored before posting, so it is already set when
		// the handler runs.
		activity.sno = ""+params[0];
		
		Message msg = new Message();
		msg.what = 0;
		msg.obj = activity.sno;
		
		activity.handler.sendMessage(msg);
	}
	
	@Override
	public final void exception(int code)
	{
		Message msg = new Message();
		// No CashierHandler case handles -1, so an exception only ends in closeLoad.
		msg.what = -1;
		msg.obj = code;
		
		activity.handler.sendMessage(msg);
	}
	
	@Override
	public final void fail(String errorMsg)
	{
		Message msg = new Message();
		msg.what = 1;
		msg.obj = errorMsg;
		activity.handler.sendMessage(msg);
	}
}
