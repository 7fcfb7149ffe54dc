/*
 * Callback that reports a floating logo's new left and top coordinates after it moves.
 */
package com.belravio.sdk.access;

public interface FloatLogoListener
{
	public void onLogoMoved(LleFloatLogo lleFloatLogo, int leftX, int topY);
}
