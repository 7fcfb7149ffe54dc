/*
 * Game activity for Cocos2d-x that builds its layout in code: a frame holding a text-entry field,
 * with an OpenGL ES 2.0 surface view above it. It then attaches text field, web view and video
 * view controllers to that frame. On devices below ES 2.0, it logs the fact and finishes. The SDK
 * is initialized only while the static handler is still null, so it runs once per process. The GL
 * view is paused and resumed together with the activity.
 */
package org.cocos2dx.Playboy;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltador.controller.BJMAndroidTextFieldUtils;
import com.zaltador.controller.BJMAndroidVideoViewUtils;
import com.zaltador.controller.BJMAndroidWebViewUtils;
import com.zaltador.message.BJMHandler;
import com.belravio.sdk.access.LLeCenter;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class PlayboyActivity extends Cocos2dxActivity {
	
	/**
	 * Only created on the ES 2.0 path, yet onPause and onResume call it directly.
	 */
	public Cocos2dxGLSurfaceView mGLView;
	/**
	 * Static, so it outlives a recreated activity in the same process; its null state decides
	 * whether the SDK still needs initializing.
	 */
	public static BJMHandler sBJMHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (detectOpenGLES20()) {
            
        	String packageName = getApplication().getPackageName();
        	super.setPackageName(packageName);
        	
        	ViewGroup.LayoutParams framelayout_params =
                new ViewGroup.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                                           FrameLayout.LayoutParams.FILL_PARENT);
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setLayoutParams(framelayout_params);
            
            ViewGroup.LayoutParams edittext_layout_params =
                new ViewGroup.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                		FrameLayout.LayoutParams.WRAP_CONTENT);
            Cocos2dxEditText edittext = new Cocos2dxEditText(this);
            edittext.setLayoutParams(edittext_layout_params);

            frameLayout.addView(edittext);
        	
            mGLView = new Cocos2dxGLSurfaceView(this);
            // Added after the edit text, so the GL view is drawn above it in the frame.
            frameLayout.addView(mGLView);
            
    		// Requests the same ES 2.0 level that detectOpenGLES20 confirmed.
    		mGLView.setEGLContextClientVersion(2);
            mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());
            mGLView.setTextField(edittext);
            setContentView(frameLayout);
            
            // True only on the first creation in this process, because sBJMHandler is assigned
            // right after.
            if (sBJMHandler == null){
    			LLeCenter.getInstance().initialize_sdk(this);
    		}
            // A recreated activity takes the handler over, so mediators reach the live activity.
            sBJMHandler = new BJMHandler(this);

            InitializeSystemController(frameLayout);
        } else {
            Log.d("activity", "don't support gles2.0");
            finish();
        }
    }

    @Override
	public boolean onTouchEvent(MotionEvent event)
	{
    	boolean ret;
        // Events with more than one pointer are consumed here and never reach super, so only
        // single touches get base handling.
        if (event.getPointerCount() > 1)
        {
            System.out.println("Multitouch detected!");
            ret = true;
        }
        else //single touch
        {
			ret = super.onTouchEvent(event); 
        }
		return ret;
	} 

    private void InitializeSystemController(FrameLayout frameLayout){
    	BJMAndroidTextFieldUtils bjmAndroidTextFieldUtils = new BJMAndroidTextFieldUtils(frameLayout);
		bjmAndroidTextFieldUtils.InitHandler();
		
		BJMAndroidWebViewUtils bjmAndroidWebViewUtils = new BJMAndroidWebViewUtils(frameLayout);
		bjmAndroidWebViewUtils.InitHandler();
		
		// The video controller also gets the GL view, unlike the other two, which get only the
		// frame.
		BJMAndroidVideoViewUtils bjmAndroidVideoViewUtils = new BJMAndroidVideoViewUtils(frameLayout, mGLView);
		bjmAndroidVideoViewUtils.InitHandler();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the GL view's rendering thread while the activity is paused; onResume restarts
        // it.
        mGLView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
    }
    
    private boolean detectOpenGLES20() {
        ActivityManager am =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower:
        // 3.0 is 0x30000 and passes, while 1.1 is 0x10001 and fails.
        return (info.reqGlEsVersion >= 0x20000);
    }
}
