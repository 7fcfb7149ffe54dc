/*
 * Clears the logon activity's pwd field on every change to the watched text; the before and after
 * hooks do nothing.
 */
package com.belravio.sdk.access;

import android.text.Editable;
import android.text.TextWatcher;

final class PwdTextWatcher implements TextWatcher
{
	final LleLogonActivity activity;
	
	PwdTextWatcher(LleLogonActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void afterTextChanged(Editable sequence)
	{
	
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		activity.pwd.setText("");
	}
}
