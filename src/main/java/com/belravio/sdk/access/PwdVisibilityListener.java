package com.belravio.sdk.access;

import android.widget.CompoundButton;

final class PwdVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
	final LleLoginActivity activity;
	
	PwdVisibilityListener(LleLoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override public final void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		if(isChecked)
		{
			activity.pwd.setInputType(0x90);
			activity.pwd2.setInputType(0x90);
		}
		else
		{
			activity.pwd.setInputType(0x81);
			activity.pwd2.setInputType(0x81);
		}
	}
}
