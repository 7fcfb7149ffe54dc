/*
 * Plain holder for a user's name, password, user and session ids, balance, and the
 * remember-password and auto-logon flags. Each field has one getter and one setter, and neither
 * does any checking. All strings start null and both flags start false. The balance is kept as a
 * string; the cashier displays it as "0" for a newly registered user.
 */
package com.belravio.sdk.access.entity;

/**
 * 用户实体, 随 Intent 传递
 */
public class UserEntity extends BaseEntity {

	private String username = null;

	private String pwd = null;

	private String userid = null;

	private String sessionid = null;

	/**
	 * 用户余额
	 */
	private String balance = null;

	/**
	 * 记住密码
	 */
	private boolean savePwd = false;

	/**
	 * 自动登录
	 */
	private boolean autoLogon = false;

	public String getBalance() {
		return this.balance;
	}

	public String getPwd() {
		return this.pwd;
	}

	public String getSessionid() {
		return this.sessionid;
	}

	public String getUserid() {
		return this.userid;
	}

	public String getUsername() {
		return this.username;
	}

	public boolean isAutoLogon() {
		return this.autoLogon;
	}

	public boolean isSavePwd() {
		return this.savePwd;
	}

	public void setAutoLogon(boolean b) {
		this.autoLogon = b;
	}

	public void setBalance(String s) {
		this.balance = s;
	}

	public void setPwd(String s) {
		this.pwd = s;
	}

	public void setSavePwd(boolean b) {
		this.savePwd = b;
	}

	public void setSessionid(String s) {
		this.sessionid = s;
	}

	public void setUserid(String s) {
		this.userid = s;
	}

	public void setUsername(String s) {
		this.username = s;
	}
}
