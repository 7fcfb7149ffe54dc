/*
 * Watches a game card input field and, on every text change, shows or closes the activity's scale
 * display depending on whether the field has text.
 */
package com.belravio.sdk.access;

import android.text.Editable;
import android.text.TextWatcher;

final class GameCardTextWatcher implements TextWatcher
{
	final LleGameCardActivity activity;
	
	GameCardTextWatcher(LleGameCardActivity activity)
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
		// Any non-empty text shows the scale; an empty or null sequence closes it. For example,
		// deleting the last digit calls closeScale.
		if((s != null) && (s.length() != 0))
			activity.showScale();
		else
			activity.closeScale();
	}
	
}
