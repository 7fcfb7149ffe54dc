/*
 * Shows a dialog that asks for an email address to bind to the given user. showEmailPrompt must
 * run first: it inflates the layout, resolves the view ids and wires the buttons that onClick
 * relies on. OK validates the address, shows the loading overlay and hands the address to the
 * plugin's bind call, whose result comes back through BindEmailResultCallback. Cancel reports the
 * unchanged user to the caller's callback and closes. Key-up handling bypasses Dialog's default
 * back behaviour.
 */
package com.belravio.sdk.access;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belravio.sdk.access.callback.ICallback;
import com.belravio.sdk.access.entity.UserEntity;
import com.belravio.sdk.access.helper.Helper;

public final class BindEmailDialog extends Dialog implements View.OnClickListener
{
	/**
	 * Package-private, like activity, callback and loadLayout, so BindEmailResultCallback in the
	 * same package can read them.
	 */
	UserEntity  user        = null;
	Activity    activity    = null;
	ICallback   callback    = null;
	private EditText emailInput  = null;
	
	private Button okButton     = null;
	private Button cancelButton = null;
	LinearLayout        loadLayout   = null;
	
	/**
	 * Resolved in showEmailPrompt and 0 until then; onClick compares the clicked view's id against
	 * these.
	 */
	private int okId     = 0;
	private int cancelId = 0;
	
	public BindEmailDialog(Activity activity,UserEntity user,ICallback callback)
	{
		// The theme is resolved by name through Helper inside the super call, because super must
		// be the first statement.
		super(activity,new Helper().findViewByResName(activity,"style","MyDialog"));
		
		this.activity = activity;
		this.callback = callback;
		this.user = user;
	}
	
	public final void showEmailPrompt()
	{
		Helper helper = new Helper();
		
		this.setContentView(helper.findViewByResName(activity,"layout","llebindemailprompt"));
		
		loadLayout = (LinearLayout) this.findViewById(helper.findViewByResName(activity,"id","lleload"));
		
		okId     = helper.findViewByResName(activity,"id","lle_bindemail_prompt_ok");
		cancelId = helper.findViewByResName(activity,"id","lle_bindemail_prompt_cancel");
		
		okButton     = (Button) findViewById(okId);
		cancelButton = (Button) findViewById(cancelId);
		
		emailInput   = (EditText) findViewById(helper.findViewByResName(activity,"id","lle_bindemail_email"));
		
		this.okButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		// Setting even a null listener makes the overlay clickable, so while it is visible it
		// absorbs taps instead of passing them to views beneath it.
		this.loadLayout.setOnClickListener(null);
		
		show();
	}
	
	@Override public final void onClick(View clicked)
	{
		if(clicked.getId() == okId)
		{
			String email = emailInput.getText().toString();
			Helper helper = new Helper();
			
			// An invalid address only shows a format toast; the dialog stays open and nothing is
			// sent.
			if(Helper.isEmailValid(email))
			{
				loadLayout.setVisibility(View.VISIBLE);
				// Called only for its side effect, with the result discarded, before the static
				// loadBindEmail call below.
				PluginLoader.getInstance(activity);
				PluginLoader.loadBindEmail().bind(activity,this.user.getUserid(),email,new BindEmailResultCallback(this,helper));
			} else
			{
				Toast.makeText(activity,helper.showMessage(activity,"lle_toast_msg_email_format_fail_str"),Toast.LENGTH_SHORT).show();
			}
		}
		
		// Cancel still calls success with the original user, so the caller carries on without a
		// bound email.
		if(clicked.getId() == cancelId)
		{
			callback.success(this.user);
			this.dismiss();
		}
	}
	
	/**
	 * super is not called, so Dialog's own key-up back handling never runs here; back returns
	 * false (not consumed) and every other key returns true.
	 */
	@Override public final boolean onKeyUp(int keyCode,KeyEvent event)
	{
		return keyCode!= KeyEvent.KEYCODE_BACK;
	}
}
