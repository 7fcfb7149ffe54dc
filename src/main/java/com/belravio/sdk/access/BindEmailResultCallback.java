/*
 * Receives the bind request's result for BindEmailDialog and updates that dialog through its
 * package-private fields.
 */
package com.belravio.sdk.access;

import android.view.View;
import android.widget.Toast;

import com.belravio.sdk.access.callback.ICallback;
import com.belravio.sdk.access.entity.UserEntity;
import com.belravio.sdk.access.helper.Helper;

final class BindEmailResultCallback implements ICallback
{
	final BindEmailDialog dialog;
	private final Helper helper;
	
	BindEmailResultCallback(BindEmailDialog dialog,Helper helper)
	{
		this.dialog = dialog;
		this.helper = helper;
	}
	
	/**
	 * The dialog stays open and the outer callback is not called, so the user can correct the
	 * address and press OK again.
	 */
	@Override public final void fail(String errorMsg)
	{
		Toast.makeText(dialog.activity, errorMsg, Toast.LENGTH_SHORT).show();
		dialog.loadLayout.setVisibility(View.GONE);
	}
	
	@Override public final void success(UserEntity user)
	{
		Toast.makeText(dialog.activity, helper.showMessage(dialog.activity,"lle_toast_msg_email_send_4_verify_str"), Toast.LENGTH_SHORT).show();
		
		// Passes the dialog's original user, not this method's argument, to the outer callback
		// before dismissing.
		dialog.callback.success(dialog.user);
		
		dialog.dismiss();
	}
}
