/*
 * Measures a string at a given font size with an Android Paint and reads a Rect's width or height,
 * so callers get plain integers back.
 */
package com.zaltador.controller;

import android.graphics.Paint;
import android.graphics.Rect;

public class BJMAndroidPlatformUtils {

	public static Rect GetTextSize(String strText,float fFontSize)
	{	
		Rect rc = new Rect();
		
		Paint paint = new Paint();
		paint.setTextSize(fFontSize);
		paint.getTextBounds(strText, 0, strText.length(), rc);		
		// measureText gives the advance width, which can be wider than the tight bounds width.
		int nWidth	= (int)paint.measureText(strText);
		int nHeight = rc.height();
		
		//Todo:support \n
		return new Rect(0,0,nWidth,nHeight);
	}
	
	public static int GetRectWidth( Rect rc)
	{
		return rc.width();
	}
	
	public static int GetRectHeight( Rect rc)
	{
		return rc.height();
	}
}
