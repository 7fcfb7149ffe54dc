/*
 * Turns result codes posted by OrderHandlerCallback into actions on the cashier activity, running
 * on the handler's thread. Each case decides whether to set a result, notify the static callback
 * and finish.
 */
package com.belravio.sdk.access;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CashierHandler extends Handler
{
	final LleCashierActivity activity;
	
	CashierHandler(LleCashierActivity activity)
	{
		this.activity = activity;
	}
	
	@Override public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			// Success: result code 0 and no intent, so the message text reaches only the callback.
			case 0:
				activity.setResult(0);
				
				if (LleCashierActivity.callback != null) LleCashierActivity.callback.success(msg.obj);
				activity.finish();
				
				break;
			// Failure that keeps the cashier open: sets result 1 with the message, toasts it and
			// reports fail without finishing. A null obj becomes the string "null" through the
			// concatenation.
			case 1:
				Intent resultIntent = new Intent();
				resultIntent.putExtra(LLeCenter.LLEPAY_RESULT_MSG,""+msg.obj);
				activity.setResult(1,resultIntent);
				
				Toast.makeText(activity,""+msg.obj,Toast.LENGTH_SHORT).show();
				
				if (LleCashierActivity.callback != null) LleCashierActivity.callback.fail(""+msg.obj);
				break;
			// Same as case 1 but with no toast, and the activity finishes.
			case 2:
				resultIntent = new Intent();
				resultIntent.putExtra(LLeCenter.LLEPAY_RESULT_MSG,""+msg.obj);
				activity.setResult(1,resultIntent);
				
				if (LleCashierActivity.callback != null) LleCashierActivity.callback.fail(""+msg.obj);
				
				activity.finish();
				break;
			// Success without setting any result code before finishing.
			case 3:
				if (LleCashierActivity.callback != null) LleCashierActivity.callback.success(msg.obj);
				activity.finish();
				break;
		}
		
		// Runs for every message, including codes no case matches, such as the -1 that
		// OrderHandlerCallback.exception posts.
		activity.closeLoad();
	}
}
