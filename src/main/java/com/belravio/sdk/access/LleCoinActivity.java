/*
 * Asks the user to confirm a payment with a pay password. onCreate reads the order and user
 * through LleCashierActivity's extra keys and picks a layout by orientation. It resolves the views
 * by resource name, fills in the name, balance, fee money and the in-game amount, and shows the
 * scale panel only for a positive fee scale. onClick matches the clicked view's id against the
 * three stored button ids. Submit sends the order with the typed password through the pay plugin,
 * cancel calls cancelPayment, and the security button opens LLeCenter's external security center.
 */
package com.belravio.sdk.access;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravio.sdk.access.entity.OrderEntity;
import com.belravio.sdk.access.entity.UserEntity;
import com.belravio.sdk.access.helper.Helper;
import com.belravio.sdk.access.ri.hush.ILlePay;

public class LleCoinActivity extends LleBaseActivity {
	private TextView lle_coin_username=null;
	private EditText lle_coin_pwd = null;
	private TextView lle_coin_balance = null;
	private TextView lle_coin_money = null;
	private Button lle_coin_security=null;
	private Button lle_coin_submit=null;
	private Button lle_coin_cancel=null;
	private LinearLayout lle_coin_scale_panel=null;
	private TextView lle_coin_gamemoney=null;
	private TextView lle_coin_unit=null;
	private UserEntity user=null;
	private OrderEntity order=null;

	/**
	 * Button ids resolved by name in onCreate; onClick compares against them, so they must be set
	 * before any click arrives.
	 */
	private int id_security=0;
	private int id_submit=0;
	private int id_cancel=0;

	private void closeScale(){
		lle_coin_scale_panel.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		// The three checks are separate ifs; each compares the clicked id against a different
		// button's id.
		if(this.id_submit==v.getId()){
			//提交
		String pwd=lle_coin_pwd.getText().toString().trim();
		Helper helper=new Helper();
			// The trimmed password is passed as both values; if Helper rejects it, nothing is
			// sent.
			if(!helper.checkPasswordMatch(this, pwd, pwd)){
				return;
			}
			//发起确认订单
			PluginLoader.getInstance(this);
			ILlePay llpay = PluginLoader.loadLlePay();
			order.setPayPwd(pwd);
			// The password travels on the order, and this activity gets the reply; the loader is
			// shown after the request goes out.
			llpay.sendOrder(user, order, this, order.getPayType());
			showLoad();
		}
		
		if(this.id_cancel==v.getId()){
			//取消
			//销毁界面
			cancelPayment();
		}
		if(this.id_security==v.getId()){
			//进入安全中心
			LLeCenter.getInstance().jump2Security(this,user);
		}
	}
	@Override
	public void onCreate(Intent savedInstanceState) {
		Helper helper=new Helper();
		if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			setContentView(helper.findViewByResName(this, "layout","llecoin"));
		}else{
			setContentView(helper.findViewByResName(this, "layout","llecoin_verticality"));
		}
		order=(OrderEntity) getIntent().getSerializableExtra(LleCashierActivity.INTENT_PARAME_ORDER);
		user=(UserEntity)getIntent().getSerializableExtra(LleCashierActivity.INTENT_PARAME_USER);
		// 获取页面元素资源
		this.id_security=helper.findViewByResName(this, "id", "lle_coin_security");
		this.id_submit=helper.findViewByResName(this, "id", "lle_coin_submit");
		this.id_cancel=helper.findViewByResName(this, "id", "lle_coin_cancel");
		
		lle_coin_username=(TextView)findViewById(helper.findViewByResName(this, "id", "lle_coin_username"));
		lle_coin_money=(TextView) findViewById(helper.findViewByResName(this, "id", "lle_coin_money"));
		lle_coin_pwd=(EditText)findViewById(helper.findViewByResName(this, "id", "lle_coin_pwd"));
		lle_coin_balance=(TextView)findViewById(helper.findViewByResName(this, "id", "lle_coin_balance"));
		lle_coin_security=(Button)findViewById(this.id_security);
		lle_coin_submit=(Button)findViewById(this.id_submit);
		lle_coin_cancel=(Button)findViewById(this.id_cancel);
		
		lle_coin_scale_panel=(LinearLayout)findViewById(helper.findViewByResName(this, "id", "lle_coin_scale_panel"));
		lle_coin_gamemoney=(TextView)findViewById(helper.findViewByResName(this, "id", "lle_coin_gamemoney"));
		lle_coin_unit=(TextView)findViewById(helper.findViewByResName(this, "id", "lle_coin_unit"));
		
		//填充信息	
		lle_coin_username.setText(user.getUsername());
		lle_coin_balance.setText(user.getBalance());
		lle_coin_money.setText(order.getFeeMoney());
		// In-game amount = fee money × fee scale, e.g. "6" and 10 give "60.0", since a double is
		// turned into a string. parseDouble throws if the fee money is not numeric.
		lle_coin_gamemoney.setText(Double.parseDouble(order.getFeeMoney())*order.getFeeScale()+"");
		lle_coin_unit.setText(order.getFeeUnit());
		lle_coin_security.setOnClickListener(this);
		lle_coin_submit.setOnClickListener(this);
		lle_coin_cancel.setOnClickListener(this);
		// A scale of zero or less hides the panel; any positive scale shows it.
		if(order.getFeeScale()<=0){
			closeScale();
			//比例不大于0 隐藏比例面板
		}else{
			showScale();
			//比例大于0 显示比例面板
		}
	}
	
	private void showScale(){
		lle_coin_scale_panel.setVisibility(View.VISIBLE);
	}
	
}
