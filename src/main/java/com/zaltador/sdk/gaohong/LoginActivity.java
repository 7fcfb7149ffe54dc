/*
 * Full login screen reached from LogonActivity's jump2Login. On success it stores the returned
 * user in GHUser and closes; a failure only shows the error code and leaves the screen open.
 */
package com.zaltador.sdk.gaohong;

import android.widget.Toast;

import com.belravio.sdk.access.LleLoginActivity;
import com.belravio.sdk.access.entity.UserEntity;

/**
 * 自定义登录Activity（非快速登录）
 */
public class LoginActivity extends LleLoginActivity{
    
	@Override
	public void login_Success(UserEntity userEntity) {
		Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
		GHUser.setUser(userEntity);
		finish();
	}

	@Override
	public void login_Failure(String errorCode) {
		Toast.makeText(this, errorCode, Toast.LENGTH_SHORT).show();
	}

}
