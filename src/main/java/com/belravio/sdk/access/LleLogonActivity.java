/*
 * Logon screen base class that prefills saved credentials and can log on automatically when the
 * activity is created. onCreate reads the saved user file, wires the buttons and calls
 * fillUserInfo last, because auto-logon needs every view already found. successJumpTo records
 * which button started a request, and success uses it to choose among the subclass hooks autoLogon
 * and logon_Success and the email-binding dialog. Subclasses also supply logon_Failure and
 * jump2Login.
 */
package com.belravio.sdk.access;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravio.sdk.access.callback.ICallback;
import com.belravio.sdk.access.entity.UserEntity;
import com.belravio.sdk.access.helper.Helper;

import java.security.SecureRandom;
import java.util.Random;

public abstract class LleLogonActivity extends Activity implements View.OnClickListener, ICallback
{
	private EditText username = null;
	/**
	 * pwd and rememberpwd are package-private, unlike most of the other views.
	 */
	EditText pwd = null;
	CheckBox rememberpwd = null;
	private CheckBox autologon = null;
	
	private Button    login       = null;
	private Button    logon       = null;
	private Button    quicklogin  = null;
	private TextView  findUser    = null;
	private TextView  findPwd     = null;
	private LinearLayout load         = null;
	private LinearLayout buttonpanel = null;
	
	private int id_login=0;
	private int id_logon=0;
	private int id_finduser=0;
	private int id_findpwd=0;
	private int id_llequicklogin=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Helper helper = new Helper();
		
		setContentView(helper.findViewByResName(this,"layout","llelogon"));
		
		// Read before the views are bound, but applied only at the end of onCreate through
		// fillUserInfo.
		String userinfo = Helper.readUserFile();
		
		id_login = helper.findViewByResName(this,"id","llelogin");
		id_logon = helper.findViewByResName(this,"id","llelogon");
		id_finduser=helper.findViewByResName(this,"id","llefinduser");
		id_findpwd=helper.findViewByResName(this,"id","llefindpwd");
		id_llequicklogin = helper.findViewByResName(this,"id","llequicklogin");
		
		this.username = (EditText) this.findViewById(helper.findViewByResName(this,"id","lleusername"));
		this.pwd = (EditText) this.findViewById(helper.findViewByResName(this,"id","llepwd"));
		this.rememberpwd = (CheckBox) this.findViewById(helper.findViewByResName(this,"id","llerememberpwd"));
		this.autologon = (CheckBox) this.findViewById(helper.findViewByResName(this,"id","lleautologon"));
		this.login = (Button) this.findViewById(id_login);
		this.logon = (Button) this.findViewById(id_logon);
		this.quicklogin = (Button) this.findViewById(id_llequicklogin);
		this.load  = (LinearLayout) this.findViewById(helper.findViewByResName(this,"id","lleload"));
		this.buttonpanel = (LinearLayout) this.findViewById(helper.findViewByResName(this,"id","llebuttonpanel"));
		this.findUser = (TextView) this.findViewById(id_finduser);
		this.findPwd = (TextView) this.findViewById(id_findpwd);
		this.findUser.setOnClickListener(this);
		this.login.setOnClickListener(this);
		this.load.setOnClickListener(this);
		this.findPwd.setOnClickListener(this);
		this.logon.setOnClickListener(this);
		this.quicklogin.setOnClickListener(this);
		
		this.username.addTextChangedListener(new PwdTextWatcher(this));
		this.autologon.setOnCheckedChangeListener(new RememberPwdListener(this));
		
		fillUserInfo(userinfo);
	}
	
	/**
	 * 0 means no button set it, as with an auto-logon from fillUserInfo; the two final ints are
	 * constant variables, which lets them serve as case labels in success.
	 */
	private int successJumpTo = 0;
	private final int manualLogon = 1;
	private final int quickLogin=2;
	
	/**
	 * Quick registration goes through LLeCenter.login, not logon, with password saving on and
	 * auto-logon off.
	 */
	private void doLogin()
	{
		successJumpTo=quickLogin;
		
		UserEntity user = new UserEntity();
		
		String username = "gh"+new Random().nextInt(99999999);
		String pwd = ""+new SecureRandom().nextInt(999999);
		
		// Redraws until the value has six digits, that is, at least 100000; for example, 42017 has
		// five digits and is discarded. nextInt(999999) tops out at 999998.
		while(pwd.length()<6)
		{
			pwd = ""+new SecureRandom().nextInt(999999);
		}
		user.setUsername(username);
		user.setPwd(pwd);
		user.setSavePwd(true);
		user.setAutoLogon(false);
		
		showLoad();
		LLeCenter.getInstance().login(this,user, this);
	}
	
	/**
	 * Reads the remember and auto-logon boxes at call time; callers set successJumpTo beforehand,
	 * and fillUserInfo leaves it at 0.
	 */
	private void doLogon()
	{
		UserEntity user = new UserEntity();
		user.setUsername(username.getText().toString());
		user.setPwd(pwd.getText().toString());
		user.setSavePwd(rememberpwd.isChecked());
		user.setAutoLogon(autologon.isChecked());
		
		showLoad();
		LLeCenter.getInstance().logon(this,user, this);
	}
	
	/**
	 * Expects "name:password:rememberFlag" with an optional ":autoFlag" and needs at least three
	 * fields, since fields[2] is read unguarded. For example, "gh12:345678:1:1" fills both fields,
	 * ticks both boxes and logs on at once, while "gh12:345678:0" fills only the name.
	 */
	private void fillUserInfo(String info)
	{
		if(!"".equals(info))
		{
			String[] fields = info.split(":");
			username.setText(fields[0]);
			// The password is restored only when the flag is exactly "1".
			if("1".equals(fields[2]))
			{
				pwd.setText(fields[1]);
				rememberpwd.setChecked(true);
			}
			if(fields.length==4&&"1".equals(fields[3]))
			{
				autologon.setChecked(true);
				showLoad();
				doLogon();
			}
		}
	}
	
	/**
	 * Else-if, so only the first matching id acts.
	 */
	public void onClick(View view)
	{
		if(view.getId() == id_logon)// 曾经登陆过，需要输入用户名密码进行登陆
		{
			successJumpTo=manualLogon;
			doLogon();
		}
		else if(view.getId() == id_llequicklogin)// 新登陆
		{
			doLogin();
		}
		else if(view.getId() == id_login)
		{
			jump2Login();
		}
		else if(view.getId() == id_finduser)
		{
			LLeCenter.getInstance().findUserName(this);
		}
		else if(view.getId() == id_findpwd)
		{
			LLeCenter.getInstance().findPwd(this);
		}
	}
	
	private void showLoad()
	{
		buttonpanel.setVisibility(View.INVISIBLE);
		load.setVisibility(View.VISIBLE);
	}
	
	private void closeLoad()
	{
		buttonpanel.setVisibility(View.VISIBLE);
		load.setVisibility(View.GONE);
	}
	public abstract void autoLogon(UserEntity user);
	public abstract void logon_Success(UserEntity user);
	public abstract void logon_Failure(String errorMsg);
	public abstract void jump2Login();
	
	@Override
	public void success(UserEntity user)
	{
		switch (successJumpTo)
		{
			case manualLogon:
				autoLogon(user);
				break;
			case quickLogin:
				successJumpTo = 0;
				(new BindEmailDialog(this,user,this)).showEmailPrompt();
				break;
			default:
				// Chooses the hook from the user object's auto-logon flag, for example after an
				// auto-logon started by fillUserInfo.
				if(user.isAutoLogon())
				{
					autoLogon(user);
				}else
					logon_Success(user);
				
				break;
		}
		// Runs on every success, so the overlay is hidden even while the bind dialog is showing.
		closeLoad();
	}
	
	@Override
	public void fail(String errorMsg)
	{
		logon_Failure(errorMsg);
		closeLoad();
	}
}
