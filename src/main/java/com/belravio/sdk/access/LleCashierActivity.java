/*
 * Runs the checkout screen for one payment. onCreate reads the payment and user from the intent,
 * validates them, binds the views and asks the cashier plugin to check out, with this activity as
 * the ICashierCallback. checkoutSuccess fills in the balance and prices, sorts the payment modes
 * into the grid and builds the order. Tapping a mode completes that order from the payment and
 * sends it through the pay plugin. Results from launched screens and the back key become numbered
 * Message codes for CashierHandler, and only the static callback reaches the caller directly.
 */
package com.belravio.sdk.access;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belravio.sdk.access.adapter.PaymentModeAdapter;
import com.belravio.sdk.access.callback.ICashierCallback;
import com.belravio.sdk.access.callback.IPayCallback;
import com.belravio.sdk.access.entity.CashierEntity;
import com.belravio.sdk.access.entity.OrderEntity;
import com.belravio.sdk.access.entity.PaymentEntity;
import com.belravio.sdk.access.entity.PaymentModeEntity;
import com.belravio.sdk.access.entity.PaymentModeSequenceComparator;
import com.belravio.sdk.access.entity.UserEntity;
import com.belravio.sdk.access.helper.Helper;
import com.belravio.sdk.access.ri.hush.ILlePay;

import java.util.Collections;
import java.util.List;

public class LleCashierActivity extends Activity implements AdapterView.OnItemClickListener, ICashierCallback {
	/**
	 * Keys for the intent extras; LleCoinActivity reads its order and user with the ORDER and USER
	 * keys.
	 */
	final public static String INTENT_PARAME_PAYMENT="lle_payment";
	final public static String INTENT_PARAME_USER="lle_user";
	final public static String INTENT_PARAME_ORDER="lle_order";
	final public static String INTENT_PARAME_CALLBACK="lle_callback";

	/**
	 * 支付结果 (pay_result) 取值
	 */
	final public static String UPMP_SUCCESS = "success";
	/**
	 * Possible values of the pay_result extra; onActivityResult compares them ignoring case.
	 */
	final public static String UPMP_FAIL = "fail";
	final public static String UPMP_CANCEL = "cancel";
	
	/**
	 * Static so the launcher can set it before the activity exists; LLeCenter's cashier overload
	 * without a callback sets it to null so an earlier caller's callback is not reused.
	 */
	public static IPayCallback callback=null;

	private TextView lle_payment_username=null;
	private TextView lle_balance=null;
	private TextView  lle_recharge=null;
	private TextView lle_gameName=null;
	private TextView lle_productName=null;
	private TextView lle_companyName=null;
	private TextView lle_originalPrice=null;
	private TextView lle_currentPrice=null;
	private GridView lle_paymode_grid=null;
	private LinearLayout lle_paymode_load=null;
	private LinearLayout lle_paymode_list_frame=null;
	private LinearLayout lle_iscustom=null;

	UserEntity user=null;
	/**
	 * The payment and user arrive as serialized intent extras in onCreate; order stays null until
	 * checkoutSuccess gets a non-empty mode list.
	 */
	private PaymentEntity payment=null;

	/**
	 * Receives the Message codes: 0 cancelled, 1 message returned, 2 back pressed, 3/4/5 pay
	 * result success/fail/cancel.
	 */
	CashierHandler handler=null;

	private OrderEntity order=null;
	String sno="";

	final void closeLoad() {
		lle_paymode_load.setVisibility(View.GONE);
	}

	private void closePricePanel() {
		lle_iscustom.setVisibility(View.GONE);
	}

	private void showLoad() {
		lle_paymode_load.setVisibility(View.VISIBLE);
	}

	private void showPricePanel() {
		lle_iscustom.setVisibility(View.VISIBLE);
	}

	/**
	 * 验证 intent 参数是否穿入正确
	 */
	private boolean validationParame() {
		// Each check stops at the first missing field and shows the same toast. A value counts as
		// missing when it is null or empty; "".equalsIgnoreCase(null) is false, so the null test
		// still catches it.
		Helper helper = new Helper();
		if(payment==null){
			Toast.makeText( this ,helper.showMessage(this, "lle_err_msg_missing_parameter_str"), Toast.LENGTH_SHORT).show();
			return false;
		}
		if("".equalsIgnoreCase(payment.getFeeId())||null==payment.getFeeId()){
			Toast.makeText( this , helper.showMessage(this, "lle_err_msg_missing_parameter_str"), Toast.LENGTH_SHORT).show();
			return false;
		}
		if("".equalsIgnoreCase(payment.getServerId())||null==payment.getServerId()){
			Toast.makeText( this , helper.showMessage(this, "lle_err_msg_missing_parameter_str"), Toast.LENGTH_SHORT).show();
			return false;
		}
		if("".equalsIgnoreCase(payment.getCompanyName())||null==payment.getCompanyName()){
			Toast.makeText( this , helper.showMessage(this, "lle_err_msg_missing_parameter_str"), Toast.LENGTH_SHORT).show();
			return false;
		}
		if("".equalsIgnoreCase(payment.getCurrentPrice())||null==payment.getCurrentPrice()){
			Toast.makeText( this , helper.showMessage(this, "lle_err_msg_missing_parameter_str"), Toast.LENGTH_SHORT).show();
			return false;
		}
		if("".equalsIgnoreCase(payment.getOriginalPrice())||null==payment.getOriginalPrice()){
			Toast.makeText( this , helper.showMessage(this, "lle_err_msg_missing_parameter_str"), Toast.LENGTH_SHORT).show();
			return false;
		}
		if("".equalsIgnoreCase(payment.getGameName())||null==payment.getGameName()){
			Toast.makeText( this , helper.showMessage(this, "lle_err_msg_missing_parameter_str"), Toast.LENGTH_SHORT).show();
			return false;
		}
		if("".equalsIgnoreCase(payment.getProductName())||null==payment.getProductName()){
			Toast.makeText( this , helper.showMessage(this, "lle_err_msg_missing_parameter_str"), Toast.LENGTH_SHORT).show();
			return false;
		}

		// The user is checked only after every payment field has passed.
		if(user==null){
			Toast.makeText( this , helper.showMessage(this, "lle_err_msg_missing_parameter_str"), Toast.LENGTH_SHORT).show();
			return false;
		}
		if("".equalsIgnoreCase(user.getUserid())||null==user.getUserid()){
			Toast.makeText( this , helper.showMessage(this, "lle_err_msg_missing_parameter_str"), Toast.LENGTH_SHORT).show();
			return false;
		}
		if("".equalsIgnoreCase(user.getUsername())||null==user.getUsername()){
			Toast.makeText( this , helper.showMessage(this, "lle_err_msg_missing_parameter_str"), Toast.LENGTH_SHORT).show();
			return false;
		}
		if("".equalsIgnoreCase(user.getSessionid())||null==user.getSessionid()){
			Toast.makeText( this , helper.showMessage(this, "lle_err_msg_missing_parameter_str"), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 获取收银台数据失败
	 */
	@Override
	public void checkoutFail(String msg) {
		Toast.makeText( this ,msg, Toast.LENGTH_SHORT).show();
		closeLoad();
	}

	/**
	 * 获取收银台数据成功
	 * 收银台数据包含：当前用户余额、商品计费信息、支持的支付类型
	 */
	@Override
	public void checkoutSuccess(CashierEntity cashier) {
		// Sorting reorders the cashier's list in place, and that sorted list is what the adapter
		// shows.
		List<PaymentModeEntity> pmes=cashier.getModeList();
		
//		收银台 支付类型排序
		Collections.sort(pmes, new PaymentModeSequenceComparator());
		
		lle_balance.setText(cashier.getBalance());
		// The balance is also stored on the user, which is later sent with the order.
		user.setBalance(cashier.getBalance());
		closeLoad();
		// With no payment modes the loader is closed but no adapter or order is made, so the grid
		// has nothing to click.
		if (cashier.getModeList().isEmpty()) {
			return;
		}
		boolean customSwitch = cashier.isCustomPrice();
		PaymentModeAdapter pma = new PaymentModeAdapter(this, pmes);
		lle_paymode_grid.setAdapter(pma);
		order = new OrderEntity();
		order.setCustomPrice(customSwitch);
		// The fee scale arrives as a string; parseInt throws NumberFormatException if it is not a
		// whole number.
		order.setFeeScale(Integer.parseInt(cashier.getFeeScale()));
		order.setFeeUnit(cashier.getFeeUnit());
		order.setFeeMoney(cashier.getFeeMoney());
		// Both the original and current price show the fee money returned by checkout, not the
		// payment's own prices.
		lle_originalPrice.setText(cashier.getFeeMoney());
		lle_currentPrice.setText(cashier.getFeeMoney());
		// The price panel, hidden in onCreate, reappears only when custom pricing is off.
		if(!customSwitch) {
			showPricePanel();
		}
	}

	@Override
	public void exception(int what) {
	}

	/**
	 * 
	 * (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	// 回调返回 activity 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Message.what starts at 0, so a pay_result matching none of the three values is sent as
		// code 0, the same as a cancel. Example: resultCode -1 with pay_result "SUCCESS" goes to
		// the default branch and gives code 3. The intent is read only for non-zero results.
		Message msg = new Message();
		//		对返回结果进行判断，0：取消，1：带消息返回，其他：按 pay_result 判断
		if (resultCode == 0) { //取消
			msg.what = 0;
		} else {
			switch (resultCode) {
			case 1: //带消息返回
				msg.what = 1;
				msg.obj = data.getStringExtra(LLeCenter.LLEPAY_RESULT_MSG);
				break;
				
			default :
				String str = data.getExtras().getString("pay_result");
				if (UPMP_SUCCESS.equalsIgnoreCase(str)) {//success
					msg.what = 3;
				}
		
				if (UPMP_FAIL.equalsIgnoreCase(str)) {//失败
					msg.what = 4;
				}
		
				if (UPMP_CANCEL.equalsIgnoreCase(str)) {//取消
					msg.what = 5;
				}
				
				break;
				
			}
		}
		// The loader shown by onItemClick is closed before the handler acts on the result.
		closeLoad();
		this.handler.sendMessage(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Helper helper = new Helper();
		// A landscape or portrait layout is chosen by name through Helper at creation time.
		if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			setContentView(helper.findViewByResName(this, "layout","llecashier_grid"));
		}else{
			setContentView(helper.findViewByResName(this, "layout","llecashier_grid_verticality"));
		}
		// The handler exists before validation, so the back key can post to it even when the views
		// were never bound.
		handler=new CashierHandler(this);
		payment=(PaymentEntity) getIntent().getSerializableExtra(LleCashierActivity.INTENT_PARAME_PAYMENT);
		user=(UserEntity)getIntent().getSerializableExtra(LleCashierActivity.INTENT_PARAME_USER);
		
		// Views are looked up only after validation; on failure none are bound.
		if(validationParame()){
			lle_payment_username=(TextView)findViewById(helper.findViewByResName(this, "id", "lle_payment_username"));
			lle_balance=(TextView)findViewById(helper.findViewByResName(this, "id", "lle_balance"));
			lle_recharge=(TextView)findViewById(helper.findViewByResName(this, "id", "lle_recharge"));
			lle_gameName=(TextView)findViewById(helper.findViewByResName(this, "id", "lle_gameName"));
			lle_productName=(TextView)findViewById(helper.findViewByResName(this, "id", "lle_productName"));
			lle_companyName=(TextView)findViewById(helper.findViewByResName(this, "id", "lle_companyName"));
			lle_originalPrice=(TextView)findViewById(helper.findViewByResName(this, "id", "lle_originalPrice"));
			lle_currentPrice=(TextView)findViewById(helper.findViewByResName(this, "id", "lle_currentPrice"));
			lle_paymode_load=(LinearLayout)findViewById(helper.findViewByResName(this, "id", "lle_paymode_load"));
			lle_paymode_list_frame=(LinearLayout)findViewById(helper.findViewByResName(this, "id", "lle_paymode_list_frame"));
			lle_iscustom=(LinearLayout)findViewById(helper.findViewByResName(this, "id", "lle_iscustom"));
			lle_paymode_grid=(GridView)findViewById(helper.findViewByResName(this, "id", "lle_paymode_grid"));
			lle_paymode_grid.setOnItemClickListener(this);

			lle_payment_username.setText(user.getUsername());
			lle_gameName.setText(payment.getGameName());
			lle_productName.setText(payment.getProductName());
			lle_companyName.setText(payment.getCompanyName());

			lle_recharge.setOnClickListener(new RechargeClickListener(this));
			
			// The recharge link is hidden when LLeCenter.FROM is "1" and shown for any other
			// value.
			if("1".equalsIgnoreCase(LLeCenter.FROM))
				lle_recharge.setVisibility(View.GONE);
			else
				lle_recharge.setVisibility(View.VISIBLE);

			// The loader stays up and the price panel stays hidden until checkout calls
			// checkoutSuccess or checkoutFail.
			showLoad();
			closePricePanel();
			PluginLoader.getInstance(this);
			PluginLoader.loadCashier().checkout(this, user, payment, this);
		}else{
			// Incomplete parameters are reported through the static callback, if set, and the
			// screen closes without contacting the cashier plugin.
			if (callback != null) {
				callback.fail("parameter Incomplete!");
			}
			this.finish();//参数不足，直接结束等待
		}
	}

	/**
	 *  点击支付方式提交订单 
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
//		抓取选中内容
		PaymentModeEntity pme = (PaymentModeEntity) parent.getItemAtPosition(pos);

		// The order from checkoutSuccess is completed with the chosen pay type and the payment's
		// server, fee and product fields. The reply goes to an OrderHandlerCallback bound to this
		// activity.
		PluginLoader.getInstance(this);
		ILlePay llpay = PluginLoader.loadLlePay();
		
		order.setDescription(payment.getProductDescription());
		order.setPayType(pme.getPayType());
		order.setServerId(payment.getServerId());
		order.setFeeId(payment.getFeeId());
		order.setFeeName(payment.getProductName());
		order.setPrivateStr(payment.getPrivateStr());
		llpay.sendOrder(user, order,new OrderHandlerCallback(this));
		// 提交订单后 显示loading
		showLoad();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not finish the activity here: it posts code 2 with the cancel-payment text and
		// returns true to consume the key. Any other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				Message msg = new Message();
				msg.what = 2;
				Helper helper = new Helper();
				msg.obj = helper.showMessage(this, "lle_toast_msg_cancel_payment_str");
				this.handler.sendMessage(msg);
		} 
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
