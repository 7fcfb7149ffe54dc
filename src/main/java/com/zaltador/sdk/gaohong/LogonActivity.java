/*
 * Quick-logon screen started by ShowLogonActivity. An explicit logon and an auto-logon both go
 * through getUserInfo, which stores the user, closes the screen and passes the user ID and session
 * ID to the game through JniMethod. The link to the full login opens LoginActivity.
 */
package com.zaltador.sdk.gaohong;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zaltador.JniMethod;
import com.belravio.sdk.access.LleLogonActivity;
import com.belravio.sdk.access.entity.UserEntity;

/**
 * 乐乐平台SDK自定义登录提供（快速登录）
 */
public class LogonActivity extends LleLogonActivity{
    @Override
    public void jump2Login() {
        Intent regIntent = new Intent(this, LoginActivity.class);
        startActivity(regIntent);

    }

    @Override
    public void logon_Success(UserEntity userEntity) {
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        getUserInfo(userEntity);
    }

    @Override
    public void autoLogon(UserEntity userInfo) {
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        getUserInfo(userInfo);
    }

    @Override
    public void logon_Failure(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            
        }
        return false;
    }
    //获取用户ID和会话ID并传给游戏
    private void getUserInfo(UserEntity entity) {
        String strUserid = entity.getUserid();
        String strSid = entity.getSessionid();
        GHUser.setUser(entity);
        // The screen is finished before the IDs go to the game; both IDs come from this entity,
        // which GHUser also keeps for later payments.
        this.finish();
        JniMethod.SetUserPassportAndPassword(strUserid,strSid);
    }
}
