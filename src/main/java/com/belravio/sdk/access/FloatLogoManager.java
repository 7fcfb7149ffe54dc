/*
 * Singleton that builds the floating logo and its menu on an activity and routes their input.
 * attach must run before any tap, click or hide, because it inflates both views and resolves the
 * menu item ids. A single tap on the logo toggles the menu, and clicks on the account or security
 * items open the matching LLeCenter screen for Session.user. Every other gesture and touch
 * callback returns false so events are not consumed.
 */
package com.belravio.sdk.access;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belravio.sdk.access.helper.Helper;
import com.belravio.sdk.access.session.Session;

final class FloatLogoManager implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener
{
	/**
	 * Created on the first getInstance call and then reused; the constructor is private.
	 */
	private static FloatLogoManager instance = null;
	
	private LleFloatLogo logo = null;
	private LleFloatLogoMenu logoMenu = null;
	private Helper helper = new Helper();
	private Activity activity = null;
	private int accountId = 0;
	private int securityId = 0;
	
	public static FloatLogoManager getInstance()
	{
		if(instance == null)
		{
			instance = new FloatLogoManager();
		}
		return instance;
	}
	
	/**
	 * Resolves the two menu item ids, then inflates the menu and the logo. The casts require those
	 * layouts' root views to be LleFloatLogoMenu and LleFloatLogo. Both views get this manager as
	 * their listener, and the menu is registered as the logo's position listener so the logo's
	 * moves are reported to it.
	 */
	protected final void attach(Activity parent)
	{
		this.activity=parent;
		
		accountId = helper.findViewByResName(activity,"id","lle_logo_acount");
		securityId = helper.findViewByResName(activity,"id","lle_logo_security");
		logoMenu = (LleFloatLogoMenu) parent.getLayoutInflater().inflate(helper.findViewByResName(activity,"layout","lle_float_logo_menu"),null);
		this.logoMenu.attach(parent, this);
		logo = (LleFloatLogo) parent.getLayoutInflater().inflate(helper.findViewByResName(activity,"layout","lle_float_logo"),null);
		this.logo.attach(parent, this);
		
		this.logo.setPositionListener(this.logoMenu);
		
	}
	
	private FloatLogoManager()
	{
	}
	
	/**
	 * Returning false from onDown here and from the other gesture methods leaves the events
	 * unconsumed.
	 */
	public boolean onDown(MotionEvent event)
	{
		return false;
	}
	
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return false;
	}
	
	public void onLongPress(MotionEvent event)
	{
	}
	
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}
	
	public void onShowPress(MotionEvent event)
	{
	}
	// 点击小图标的响应事件
	public boolean onSingleTapUp(MotionEvent event)
	{
		logoMenu.toggle();
		return false;
	}
	
	/**
	 * Uses two separate ifs rather than else-if; the ids come from attach, so before that both are
	 * 0.
	 */
	public void onClick(View clicked)
	{
		if(this.accountId == clicked.getId())
		{
			LLeCenter.getInstance().jump2UserCenter(this.activity,Session.user);
		}
		
		if(this.securityId == clicked.getId())
		{
			LLeCenter.getInstance().jump2Security(this.activity,Session.user);
		}
	}
	
	/**
	 * Needs attach to have run first, since logo and logoMenu are null until then.
	 */
	protected final void hide()
	{
		logo.remove();
		logoMenu.remove();
	}
	
	/**
	 * Never consumes the touch, so the view's own handling still runs.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		return false;
	}
	
}
