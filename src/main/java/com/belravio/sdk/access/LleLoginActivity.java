/*
 * Login screen base class whose subclasses supply login_Success and login_Failure. The login
 * button sends the typed name and password to LLeCenter.login with this activity as the callback
 * and shows the loading overlay. On success, the email-binding dialog opens before the subclass
 * hears the result through LoginResultCallback. Quick login only fills the fields with generated
 * credentials and does not submit them.
 */
package com.belravio.sdk.access;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belravio.sdk.access.callback.ICallback;
import com.belravio.sdk.access.entity.UserEntity;
import com.belravio.sdk.access.helper.Helper;

import java.security.SecureRandom;
import java.util.Random;

public abstract class LleLoginActivity extends Activity implements View.OnClickListener, ICallback
{
	private EditText username = null;
	/**
	 * pwd and pwd2 are package-private so PwdVisibilityListener can change their input types.
	 */
	EditText         pwd      = null;
	EditText         pwd2     = null;
	
	private CheckBox pwdshow = null;
	
	private Button           login  = null;
	private Button           quicklogin      = null;
	private LinearLayout load         = null;
	private LinearLayout     buttonpanel = null;
	
	/**
	 * Ids resolved in onCreate and matched against the clicked view's id in onClick.
	 */
	private int id_llesubmitlogin = 0;
	private int id_llequicklogin      = 0;
	private int id_lleload        = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Helper helper = new Helper();
		
		setContentView(helper.findViewByResName(this,"layout","llelogin"));
		
		id_llesubmitlogin = helper.findViewByResName(this,"id","llesubmitlogin");
		id_llequicklogin      = helper.findViewByResName(this,"id","llequicklogin");
		id_lleload        = helper.findViewByResName(this,"id","lleloginload");
		
		this.login = (Button) this.findViewById(id_llesubmitlogin);
		this.quicklogin = (Button) this.findViewById(id_llequicklogin);
		
		this.load  = (LinearLayout) this.findViewById(id_lleload);
		
		this.username = (EditText) this.findViewById(helper.findViewByResName(this,"id","lleloginusername"));
		this.pwd      = (EditText) this.findViewById(helper.findViewByResName(this,"id","lleloginpwd"));
		this.pwd2     = (EditText) this.findViewById(helper.findViewByResName(this,"id","llepwd2"));
		
		this.pwdshow = (CheckBox) this.findViewById(helper.findViewByResName(this,"id","llepwdshow"));
		
		this.buttonpanel = (LinearLayout) this.findViewById(helper.findViewByResName(this,"id","lleloginbuttonpanel"));
		
		this.login.setOnClickListener(this);
		this.quicklogin.setOnClickListener(this);
		// The overlay's click branch in onClick is empty, so taps on it are absorbed while it is
		// visible.
		this.load.setOnClickListener(this);
		
		this.pwdshow.setOnCheckedChangeListener(new PwdVisibilityListener(this));
	}
	
	@Override
	public void onClick(View view)
	{
		if(this.id_llesubmitlogin == view.getId())
		{
			// Only pwd is sent; pwd2 is used here just for display.
			UserEntity user = new UserEntity();
			user.setUsername(username.getText().toString());
			user.setPwd(pwd.getText().toString());
			
			showLoad();
			LLeCenter.getInstance().login(this,user, this);
		}
		
		if(this.id_llequicklogin == view.getId())
		{
			// nextInt(99999999) gives 0 to 99999998 with no zero padding, so names range from
			// "gh0" to "gh99999998"; for example, a draw of 42 gives "gh42".
			String username = "gh"+new Random().nextInt(99999999);
			// The password can also be short, for example "7" for a draw of 7, and the same value
			// goes into both password fields.
			String pwd = ""+new SecureRandom().nextInt(99999999);
			
			this.username.setText(username);
			this.pwd.setText(pwd);
			this.pwd2.setText(pwd);
			
			// Uses the same bare visible-password input type that PwdVisibilityListener applies
			// when checked.
			this.pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			this.pwd2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			
			// Checking the box fires PwdVisibilityListener only when it was unchecked, and that
			// listener sets the same types again.
			this.pwdshow.setChecked(true);
		}
		if(this.id_lleload == view.getId())
		{
		}
	}
	
	/**
	 * Package-private so LoginResultCallback can hide the overlay once the whole flow ends.
	 */
	final void closeLoad()
	{
		buttonpanel.setVisibility(View.VISIBLE);
		load.setVisibility(View.GONE);
	}
	
	private void showLoad()
	{
		buttonpanel.setVisibility(View.INVISIBLE);
		load.setVisibility(View.VISIBLE);
	}
	
	public abstract void login_Success(UserEntity user);
	public abstract void login_Failure(String errorMsg);
	
	/**
	 * login_Success is deferred: the dialog's OK-then-bind-success path or its Cancel path calls
	 * LoginResultCallback.success, and the overlay stays visible until then.
	 */
	@Override
	public void success(UserEntity user)
	{
		(new BindEmailDialog(this,user,new LoginResultCallback(this))).showEmailPrompt();
	}
	
	/**
	 * A failed login reaches the subclass directly, with no dialog.
	 */
	@Override
	public void fail(String errorMsg)
	{
		login_Failure(errorMsg);
		closeLoad();
	}
}
