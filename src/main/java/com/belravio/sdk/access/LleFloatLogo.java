/*
 * Floating image dragged over an activity's content. attach builds a GestureDetector whose
 * listener is the FloatLogoManager and adds the view at wrap-content size. Each touch goes to that
 * detector first; a MOVE then shifts the view by the raw pointer delta and reports its new left
 * and top to the position listener, if one is set. attach must run before the first touch, since
 * onTouchEvent uses the detector without a check.
 */
package com.belravio.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 悬浮图标: 点击交给 FloatLogoManager, 拖动时通知位置监听
 */
public class LleFloatLogo extends ImageView {
	private GestureDetector detector = null;
	private FloatLogoListener positionListener = null;
	private float lastX = 0;
	private float lastY = 0;

	public LleFloatLogo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void attach(Activity activity, FloatLogoManager manager) {
		detector = new GestureDetector(activity, manager);
		activity.addContentView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	final void setPositionListener(FloatLogoListener listener) {
		positionListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// The delta is taken from the raw point stored by the previous event of any kind; e.g.
			// DOWN at raw x 100 then MOVE at 130 moves the view 30 px right.
			setX(getX() + event.getRawX() - lastX);
			setY(getY() + event.getRawY() - lastY);
			if (positionListener != null) {
				positionListener.onLogoMoved(this, (int) getX(), (int) getY());
			}
		}
		lastX = event.getRawX();
		lastY = event.getRawY();
		return true;
	}

	final void remove() {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
