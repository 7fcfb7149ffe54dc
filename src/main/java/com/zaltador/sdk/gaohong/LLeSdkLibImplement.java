/*
 * Adapter that carries the mediator's requests to the LLeCenter SDK, using the Activity passed at
 * construction. Logon starts LogonActivity, whose success stores the user in GHUser. Payment reads
 * that stored user, so logon should finish before Pay is called.
 */
package com.zaltador.sdk.gaohong;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zaltador.delegate.BJMSdkLibDelegate;
import com.zaltador.sdk.ProductInfo;
import com.belravio.sdk.access.LLeCenter;
import com.belravio.sdk.access.callback.IPayCallback;
import com.belravio.sdk.access.entity.PaymentEntity;

public class LLeSdkLibImplement extends BJMSdkLibDelegate {

  public LLeSdkLibImplement(Activity context) {
	          super();
	          this.mCurActivity = context;
  }
	public void Init() {
		//初始化乐乐SDK
	    LLeCenter.getInstance().initialize_sdk(mCurActivity);
	}
    public void ShowLogonActivity() {
    	Log.i("ShowLogonActivity","1");
  	    Intent intent = new Intent(mCurActivity, LogonActivity.class);
  	    mCurActivity.startActivity(intent);
    }
	public void Pay(Object obj) {
		// The cast requires obj to be a ProductInfo; any other type throws ClassCastException.
		ProductInfo pInfo = (ProductInfo)obj;
		PaymentEntity payment = new PaymentEntity();
		payment.setServerId(pInfo.strServerId);// 角色服务器ID
		payment.setCompanyName("示例公司");// 公司名称
		payment.setGameName("风流天子");// 游戏名称
		payment.setProductName(pInfo.strProductName); // 商品名称
		payment.setFeeId(pInfo.strProductId); // 商品ID
		// Example: nMoney 600 is sent as "600" for both the original and the current price, so the
		// two prices are equal.
		payment.setOriginalPrice(String.valueOf(pInfo.nMoney));// 原始金额
		payment.setCurrentPrice(String.valueOf(pInfo.nMoney)); // 商品金额
		payment.setPrivateStr(pInfo.strPrivateStr); // 扩展字段（订单相关）
		LLeCenter.getInstance().cashier(mCurActivity,GHUser.getUser(), payment, new IPayCallback(){

			@Override
			public void success(Object... params) {
				// Results arrive only through this callback and are shown as toasts; success shows
				// the first callback parameter.
				Toast.makeText(mCurActivity, "success: " + params[0], Toast.LENGTH_LONG).show();	
			}

			@Override
			public void fail(String errorCode) {
				Toast.makeText(mCurActivity, errorCode, Toast.LENGTH_LONG).show();
			}
		});
	}
	public void DenyAutoLogon() {
		LLeCenter.getInstance().cancelAutoLogon(mCurActivity);
	}
}
