/*
 * Base of the pay forms. Each form implements IOrderCallback itself, so it can pass `this` as the
 * order callback. success finishes the form with RESULT_OK and pay_result set to UPMP_SUCCESS.
 * fail toasts the message and hides the loading view so the user can retry, and exception only
 * hides that view. Subclasses build their screen in onCreate(Intent), which the framework onCreate
 * calls with the launching intent after super.
 */
package com.belravio.sdk.access;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belravio.sdk.access.callback.IOrderCallback;
import com.belravio.sdk.access.helper.Helper;

/**
 * 支付表单基类: 表单自身即为下单回调
 */
public abstract class LleBaseActivity extends Activity implements View.OnClickListener, IOrderCallback {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreate(getIntent());
	}

	public abstract void onCreate(Intent intent);

	private View load() {
		// Every form layout needs a view whose id name is lleload; it is looked up again on each
		// call, not cached.
		return findViewById(new Helper().findViewByResName(this, "id", "lleload"));
	}

	void showLoad() {
		load().setVisibility(View.VISIBLE);
	}

	void closeLoad() {
		load().setVisibility(View.GONE);
	}

	/**
	 * 取消支付: 带取消消息返回收银台
	 */
	void cancelPayment() {
		Intent i = new Intent();
		i.putExtra(LLeCenter.LLEPAY_RESULT_MSG, new Helper().showMessage(this, "lle_toast_msg_cancel_payment_str"));
		setResult(1, i);
		finish();
	}

	/**
	 * 支付成功: 返回收银台
	 */
	@Override
	public void success(Object... params) {
		Intent i = new Intent();
		i.putExtra("pay_result", LleCashierActivity.UPMP_SUCCESS);
		setResult(RESULT_OK, i);
		finish();
	}

	/**
	 * 支付失败: 提示原因, 可重试
	 */
	@Override
	public void fail(String errorMsg) {
		Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
		closeLoad();
	}

	@Override
	public void exception(int code) {
		closeLoad();
	}
}
