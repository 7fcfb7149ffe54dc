/*
 * Abstract base that an SDK adapter extends; BJMSdkLibMediator forwards login, payment and
 * auto-logon requests to it from its Handler.
 */
package com.zaltador.delegate;

import android.app.Activity;

public abstract class BJMSdkLibDelegate {
    /*
    * mCurActivity是创建Delegate时传入的当前活动Activity
    * 子类Delegate可以根据需要实现一些功能方法，调用android API 
    */
	protected Activity mCurActivity;
	public abstract void Init();
	public abstract void ShowLogonActivity();
	public abstract void Pay(Object productInfo);
	public abstract void DenyAutoLogon();
}
