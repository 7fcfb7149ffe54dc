/*
 * Stand-in for the platform's sign-in plug-in (gh_plugin.jar) and the account server behind it,
 * which are not part of this project. Accounts are kept on the device, in shared preferences.
 */
package com.belravio.sdk.access.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.belravio.sdk.access.callback.ICallback;
import com.belravio.sdk.access.entity.UserEntity;
import com.belravio.sdk.access.helper.Helper;
import com.belravio.sdk.access.ri.IBindEmail;
import com.belravio.sdk.access.ri.ILogin;
import com.belravio.sdk.access.ri.ILogon;
import com.belravio.sdk.access.ri.IPhone;
import com.belravio.sdk.access.session.Session;

import java.util.UUID;

public class AccountPlugin implements ILogin, ILogon, IBindEmail, IPhone {

	static SharedPreferences accounts(Context context) {
		return context.getSharedPreferences("gh_accounts", Context.MODE_PRIVATE);
	}

	/**
	 * 注册
	 */
	@Override
	public void login(Activity activity, UserEntity user, ICallback callback) {
		SharedPreferences accounts = accounts(activity);
		if (accounts.contains(user.getUsername() + ".pwd")) {
			callback.fail("用户名已存在");
			return;
		}
		int userid = accounts.getInt("lastUserid", 10000) + 1;
		accounts.edit().putInt("lastUserid", userid)
				.putString(user.getUsername() + ".pwd", user.getPwd())
				.putString(user.getUsername() + ".userid", "" + userid)
				.putString("uid." + userid, user.getUsername()).commit();
		signIn(activity, user, "" + userid, callback);
	}

	/**
	 * 登录
	 */
	@Override
	public void logon(Activity activity, UserEntity user, ICallback callback) {
		SharedPreferences accounts = accounts(activity);
		String pwd = accounts.getString(user.getUsername() + ".pwd", null);
		if (pwd == null || !pwd.equals(user.getPwd())) {
			callback.fail("用户名或密码错误");
			return;
		}
		signIn(activity, user, accounts.getString(user.getUsername() + ".userid", null), callback);
	}

	private void signIn(Activity activity, UserEntity user, String userid, ICallback callback) {
		user.setUserid(userid);
		user.setSessionid(UUID.randomUUID().toString());
		accounts(activity).edit().putString(user.getUsername() + ".sessionid", user.getSessionid()).commit();
		Session.user = user;
		Helper.writeUserFile(user.getUsername(), user.getPwd(), user.isSavePwd(), user.isAutoLogon());
		callback.success(user);
	}

	/**
	 * 绑定邮箱
	 */
	@Override
	public void bind(Activity activity, String userid, String email, ICallback callback) {
		String username = accounts(activity).getString("uid." + userid, null);
		if (username == null) {
			callback.fail("用户不存在");
			return;
		}
		accounts(activity).edit().putString(username + ".email", email).commit();
		UserEntity user = new UserEntity();
		user.setUsername(username);
		user.setUserid(userid);
		callback.success(user);
	}

	/**
	 * 绑定手机
	 */
	@Override
	public void submit(Activity activity, UserEntity user, String phone, String code, ICallback callback) {
		SharedPreferences accounts = accounts(activity);
		if (user == null || !accounts.contains(user.getUsername() + ".pwd")) {
			callback.fail("用户不存在");
			return;
		}
		accounts.edit().putString(user.getUsername() + ".phone", phone).commit();
		callback.success(user);
	}
}
