/*
 * When the watched button becomes checked, it also checks the logon activity's rememberpwd box;
 * unchecking does nothing.
 */
package com.belravio.sdk.access;

import android.widget.CompoundButton;

final class RememberPwdListener implements CompoundButton.OnCheckedChangeListener
{
	final LleLogonActivity activity;
	
	RememberPwdListener(LleLogonActivity activity)
	{
		this.activity = activity;
	}
	
	@Override public final void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		if(isChecked)
		{
			activity.rememberpwd.setChecked(true);
		}
	}
}
