/*
 * Builds and drives text-entry fields over a FrameLayout for native code. The static Invoke
 * methods pack arguments into a Message and post it to the shared sHandler, and handleMessage
 * switches on the message code and calls a private method that touches the views. A caller must
 * construct an instance and then call InitHandler before any Invoke method, or sHandler is null.
 * SetTextField creates each field and hands it to native code through nativeSetEditTextPtr, and
 * native code passes that same object back as msg.obj for positioning, keyboard, visibility, text
 * and removal.
 */
package com.zaltador.controller;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class BJMAndroidTextFieldUtils {
	
	/**
	 * Container that each field's LinearLayout wrapper is added to and removed from.
	 */
	private FrameLayout							mFrameLayout;
	/**
	 * Static and overwritten by every construction, so the latest instance's context is used to
	 * create new fields.
	 */
	public static Context 					 	mGameContext;
	/**
	 * Created only once. Later InitHandler calls keep the first handler, which calls methods on
	 * the instance that created it and so uses that instance's mFrameLayout.
	 */
	public static Handler						sHandler;
	
	/**
	 * Alignment codes read in SetTextField. Any other value leaves the EditText's default gravity.
	 */
	public static final int ALIGNMENTLEFT   	= 0;
	public static final int ALIGNMENTCENTER 	= 1;
	public static final int ALIGNMENTRIGHT 		= 2;
	/**
	 * Message codes passed as nMethodIdentity and matched in handleMessage. A code with no case is
	 * dropped without effect.
	 */
	public static final int SETTEXTFIELD 		= 1;
	public static final int SETPOSITION 		= 2;
	public static final int OPENKEYBOARD		= 3;
	public static final int CLOSEKEYBOARD		= 4;
	public static final int SHOW				= 5;
	public static final int SETSTRING			= 6;
	public static final int REMOVEEDITTEXT		= 7;
	
	public BJMAndroidTextFieldUtils(FrameLayout frameLayout){
		mFrameLayout = frameLayout;
		mGameContext = mFrameLayout.getContext();
	}
	
	public void InitHandler(){
		if (sHandler == null) {
		    // The no-argument Handler binds to the Looper of the thread that calls InitHandler, so
		    // every view operation runs on that thread.
		    sHandler = new Handler() {
		        @Override
		        public void handleMessage(Message msg){
		            switch(msg.what) {
		            case SETTEXTFIELD:
						SetTextField(msg.getData().getInt("nCppPtr"),msg.getData().getFloat("fWidth"),msg.getData().getFloat("fHeight"),msg.getData().getFloat("fFontSize"),
								msg.getData().getInt("nColorR"),msg.getData().getInt("nColorG"),msg.getData().getInt("nColorB"),msg.getData().getBoolean("bIsPassword"),
								msg.getData().getInt("nAlignmentType"));
						break;
		            case SETPOSITION:
		            	SetPosition(msg.obj,msg.getData().getFloat("fPosX"),msg.getData().getFloat("fPosY") );
		            	break;
		            case OPENKEYBOARD:
		            	OpenKeyboard(msg.obj);
		            	break;
		            case CLOSEKEYBOARD:
		            	CloseKeyboard(msg.obj);
		            	break;
		            case SHOW:
		            	Show(msg.obj,msg.getData().getBoolean("bShow"));
		            	break;
		            case SETSTRING:
		            	SetString(msg.obj,msg.getData().getString("strContent"));
		            	break;
		            case REMOVEEDITTEXT:
		            	RemoveEditText(msg.obj);
		            	break;
		            }
		        }
		    };
		}
	}
	/**
	 * Only a SETTEXTFIELD code makes the handler read these bundle keys. The message carries no
	 * obj because the field does not exist yet, and nCppPtr is passed through for native code to
	 * pair with the new field.
	 */
	public static void InvokeSetTextFieldMessage(int nCppPtr, int nMethodIdentity, float fWidth, float fHeight,float fFontSize,int nColorR,int nColorG,int nColorB, boolean bIsPassword,int nAlignmentType) {
	    Message message = new Message();
	    Bundle data = new Bundle();
	    data.putInt("nCppPtr", nCppPtr);
	    data.putFloat("fWidth", fWidth);
	    data.putFloat("fHeight", fHeight);
	    data.putFloat("fFontSize", fFontSize);
	    data.putInt("nColorR", nColorR);
	    data.putInt("nColorG", nColorG);
	    data.putInt("nColorB", nColorB);
	    data.putBoolean("bIsPassword", bIsPassword);
	    data.putInt("nAlignmentType", nAlignmentType);
	    message.setData(data);
	    message.what = nMethodIdentity;
	    // sendMessage only queues the message, so this returns before the field is created.
	    sHandler.sendMessage(message);
	}

	/**
	 * object must be an EditText that SetTextField handed to native code; the handler casts it
	 * without a check.
	 */
	public static void InvokeSetPositionMessage(int nMethodIdentity, Object object,float fPosX, float fPosY) {
	    Message message = new Message();
	    Bundle data = new Bundle();
	    data.putFloat("fPosX", fPosX);
	    data.putFloat("fPosY", fPosY);
	    message.setData(data);
	    message.what = nMethodIdentity;
	    message.obj = object;
	    sHandler.sendMessage(message);
	}

	public static void InvokeOpenKeyboardMessage(int nMethodIdentity, Object object) {
	    Message message = new Message();
	    message.what = nMethodIdentity;
	    message.obj  = object;
	    sHandler.sendMessage(message);
	}
	
	public static void InvokeCloseKeyboardMessage(int nMethodIdentity, Object object) {
	    Message message = new Message();
	    message.what = nMethodIdentity;
	    message.obj  = object;
	    sHandler.sendMessage(message);
	}
	
	public static void InvokeShowMessage(int nMethodIdentity, Object object,boolean bShow) {
	    Message message = new Message();
	    message.what = nMethodIdentity;
	    message.obj = object;
	    Bundle data = new Bundle();
	    data.putBoolean("bShow", bShow);
	    message.setData(data);
	    sHandler.sendMessage(message);
	}
	
	public static void InvokeSetStringMessage(int nMethodIdentity, Object object,String strContent) {
	    Message message = new Message();
	    message.what = nMethodIdentity;
	    message.obj = object;
	    Bundle data = new Bundle();
	    data.putString("strContent", strContent);
	    message.setData(data);
	    sHandler.sendMessage(message);
	}
	
	public static void InvokeRemoveEditTextMessage(int nMethodIdentity,Object object){
		Message message = new Message();
	    message.what = nMethodIdentity;
	    message.obj = object;
	    sHandler.sendMessage(message);
	}
	/**
	 * The cast to LinearLayout holds because SetTextField wraps every field in one. If the wrapper
	 * was never added to mFrameLayout or is already removed, nothing is detached beyond the early
	 * return.
	 */
	private void RemoveEditText(Object object){
		EditText sEditText = (EditText)object;
		LinearLayout pLayout = (LinearLayout)sEditText.getParent();
		if(pLayout == null || mFrameLayout == null){
			return;
		}
		// Clearing the wrapper's children first detaches the EditText too, then the wrapper leaves
		// the frame.
		pLayout.removeAllViews();
		mFrameLayout.removeView(pLayout);
	}
	private void  SetTextField(int nCppPtr, float fWidth, float fHeight,float fFontSize,int nColorR,int nColorG,int nColorB,boolean bIsPassword,int nAlignmentType){		
		
		EditText sEditText = new EditText(mGameContext);
		// The field starts hidden and appears only after a SHOW message with bShow true.
		sEditText.setVisibility(View.INVISIBLE);
		// Native code receives the field right after its creation, before it is styled or added to
		// a layout.
		nativeSetEditTextPtr(sEditText,nCppPtr);
		
		LinearLayout pLayout = new LinearLayout(mGameContext);
		pLayout.addView(sEditText);
		sEditText.setPadding(0, 0, 0, 0);
		sEditText.setBackgroundColor(Color.TRANSPARENT);
		switch(nAlignmentType){
		case ALIGNMENTLEFT:
			sEditText.setGravity(android.view.Gravity.LEFT);
			break;
		case ALIGNMENTCENTER:
			sEditText.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			break;
		case ALIGNMENTRIGHT:
			sEditText.setGravity(android.view.Gravity.RIGHT);
			break;
		}
		
		// COMPLEX_UNIT_PX makes fFontSize raw pixels, with no scaled-density conversion.
		sEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,fFontSize);
		// Color.rgb takes each channel in the range 0 to 255.
		sEditText.setTextColor(Color.rgb(nColorR, nColorG,nColorB));
		
		// A non-password field keeps the EditText's default input type.
		if(bIsPassword){
			sEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		
		// With a null frame the wrapper stays unattached, and RemoveEditText later returns early
		// for this field.
		if(mFrameLayout != null)
		{
			mFrameLayout.addView(pLayout);
		}
		// The params are LinearLayout.LayoutParams because the field was added to a LinearLayout
		// above. Sizes truncate, so a width of 120.7 becomes 120.
		LinearLayout.LayoutParams pViewParams = (LinearLayout.LayoutParams)sEditText.getLayoutParams();
		if(pViewParams != null)
		{
			pViewParams.width 	= (int)fWidth;
			pViewParams.height 	= (int)fHeight;
		}
	}
	
	static private native void nativeSetEditTextPtr(Object Edittext,int cppPtr);
	
	/**
	 * Treats fPosY as the field's vertical centre inside its wrapper. With fPosY 300 and a height
	 * of 40 the top margin is 280; before the first layout getHeight is 0, so the top margin
	 * equals fPosY.
	 */
	private void SetPosition(Object object,float fPosX, float fPosY){
		EditText sEditText = (EditText)object;
		LinearLayout.LayoutParams pViewParams = (LinearLayout.LayoutParams)sEditText.getLayoutParams();
		pViewParams.leftMargin = (int)fPosX;
		pViewParams.topMargin 	= (int)fPosY - (int)(sEditText.getHeight() * 0.5);
		
		sEditText.setLayoutParams(pViewParams);
	}
	
	/**
	 * Called directly, not through the handler, so it reads the text on the caller's thread at the
	 * moment of the call.
	 */
	public static String GetString(Object object){
		EditText sEditText = (EditText)object;
		return sEditText.getText().toString();
	}
	private void OpenKeyboard(Object object){

		EditText sEditText = (EditText)object;
		// Focus is requested first so the soft keyboard targets this field.
		sEditText.requestFocus();
		InputMethodManager pInputManager = (InputMethodManager)sEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		pInputManager.showSoftInput(sEditText, 0);
	}
	
	private void CloseKeyboard(Object object){
		EditText pEditText = (EditText)object;
		pEditText.clearFocus();
		InputMethodManager pInputManager = (InputMethodManager)pEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// hideSoftInputFromWindow works through the field's window token, so the field must be
		// attached to a window for the keyboard to close.
		pInputManager.hideSoftInputFromWindow(pEditText.getWindowToken(),0);
	}
	
	
	/**
	 * INVISIBLE, unlike GONE, keeps the field's space in the layout.
	 */
	private void Show(Object object,boolean bShow){
		EditText pEditText = (EditText)object;
		if(bShow){
			pEditText.setVisibility(View.VISIBLE);
		}else{
			pEditText.setVisibility(View.INVISIBLE);
		}
	}
	
	private void SetString(Object object,String strContent){
		EditText pEditText = (EditText)object;
		// Replaces the whole current text with strContent.
		pEditText.setText(strContent);
	}
}
