/*
 * On click, opens recharge through LLeCenter for the cashier activity's user, which is read at
 * click time rather than at construction.
 */
package com.belravio.sdk.access;

import android.view.View;

final class RechargeClickListener implements View.OnClickListener
{
	final LleCashierActivity activity;
	
	RechargeClickListener(LleCashierActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View clicked)
	{
		LLeCenter.getInstance().recharge(activity,activity.user);
	}
}
