/*
 * Menu panel that follows the floating logo. attach sets the FloatLogoManager as click listener on
 * the two buttons found inside this view, starts the panel GONE and adds it to the activity
 * content. toggle flips its visibility. As the logo's position listener it keeps its left edge on
 * the logo's right edge and its top level with the logo's top.
 */
package com.belravio.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belravio.sdk.access.helper.Helper;

/**
 * 悬浮菜单: 账号与安全两个按钮, 跟随悬浮图标
 */
public class LleFloatLogoMenu extends LinearLayout implements FloatLogoListener {

	public LleFloatLogoMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void attach(Activity activity, FloatLogoManager manager) {
		Helper helper = new Helper();
		findViewById(helper.findViewByResName(activity, "id", "lle_logo_acount")).setOnClickListener(manager);
		findViewById(helper.findViewByResName(activity, "id", "lle_logo_security")).setOnClickListener(manager);
		setVisibility(View.GONE);
		activity.addContentView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	final void toggle() {
		setVisibility(getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onLogoMoved(LleFloatLogo lleFloatLogo, int leftX, int topY) {
		// Example: a logo at x 40 that is 60 px wide puts the menu at x 100.
		setX(leftX + lleFloatLogo.getWidth());
		setY(topY);
	}

	final void remove() {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
