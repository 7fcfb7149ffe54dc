/*
 * Shows or masks both password fields of LleLoginActivity together when the checkbox toggles.
 */
package com.belravio.sdk.access;

import android.text.InputType;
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
		// Checked sets the visible-password variation. Unchecked combines the text class with the
		// password variation, so both fields always switch as a pair.
		if(isChecked)
		{
			activity.pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			activity.pwd2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		else
		{
			activity.pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity.pwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
