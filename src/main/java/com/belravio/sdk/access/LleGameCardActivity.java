/*
 * Game-card pay form. It chooses a landscape or portrait layout, reads the order and user the
 * cashier put in the intent, and fills a spinner from the type_gamecard array. On submit it checks
 * that amount, card number and password are non-empty, copies them and the selected card type into
 * the order, and sends the order through the ILlePay plugin with itself as callback. showScale and
 * closeScale are package-visible so the GameCardTextWatcher on the amount field can preview the
 * game money.
 */
package com.belravio.sdk.access;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belravio.sdk.access.entity.OrderEntity;
import com.belravio.sdk.access.entity.UserEntity;
import com.belravio.sdk.access.helper.Helper;
import com.belravio.sdk.access.ri.hush.ILlePay;

public class LleGameCardActivity extends LleBaseActivity implements AdapterView.OnItemSelectedListener
{
	private Spinner lle_gamecard_type = null;
	private EditText lle_gamecard_money = null;
	private LinearLayout lle_gamecard_scale_panel = null;
	private TextView lle_gamecard_money2 = null;
	private TextView lle_gamecard_gamemoney = null;
	private TextView lle_gamecard_unit = null;
	private EditText lle_gamecard_cardno = null;
	private EditText lle_gamecard_pwd = null;
	private Button lle_gamecard_submit = null;
	private Button lle_gamecard_cancel = null;
	private Helper helper = null;
	private UserEntity user = null;
	private OrderEntity order = null;
	private int id_submit = 0;
	private int id_cancel = 0;
	/**
	 * Position of the selected spinner entry, sent as the order's card type in decimal; the first
	 * entry gives "0".
	 */
	private int type = 0;
	
	@Override
	public void onCreate(Intent savedInstanceState)
	{
		helper = new Helper();
		
		// Orientation is read once at creation, so both layouts must use the same id names,
		// because every view below is found by name.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			setContentView(helper.findViewByResName(this,"layout","llegamecard"));
		}
		else
		{
			setContentView(helper.findViewByResName(this,"layout","llegamecard_verticality"));
		}

		// order is used without a null check in showScale and onClick, so the cashier must supply
		// this extra.
		order = ((OrderEntity)getIntent().getSerializableExtra(LleCashierActivity.INTENT_PARAME_ORDER));
		user = ((UserEntity)getIntent().getSerializableExtra(LleCashierActivity.INTENT_PARAME_USER));
		
		// Kept in fields because onClick compares the clicked view's id against them.
		id_submit = helper.findViewByResName(this,"id","lle_gamecard_submit");
		id_cancel = helper.findViewByResName(this,"id","lle_gamecard_cancel");
		
		lle_gamecard_type = ((Spinner)findViewById(helper.findViewByResName(this,"id","lle_gamecard_type")));
		lle_gamecard_money = ((EditText)findViewById(helper.findViewByResName(this,"id","lle_gamecard_money")));
		lle_gamecard_scale_panel = ((LinearLayout)findViewById(helper.findViewByResName(this,"id","lle_gamecard_scale_panel")));
		lle_gamecard_money2 = ((TextView)findViewById(helper.findViewByResName(this,"id","lle_gamecard_money2")));
		lle_gamecard_gamemoney = ((TextView)findViewById(helper.findViewByResName(this,"id","lle_gamecard_gamemoney")));
		lle_gamecard_unit = ((TextView)findViewById(helper.findViewByResName(this,"id","lle_gamecard_unit")));
		lle_gamecard_cardno = ((EditText)findViewById(helper.findViewByResName(this,"id","lle_gamecard_cardno")));
		lle_gamecard_pwd = ((EditText)findViewById(helper.findViewByResName(this,"id","lle_gamecard_pwd")));
		lle_gamecard_submit = ((Button)findViewById(id_submit));
		lle_gamecard_cancel = ((Button)findViewById(id_cancel));
		
		lle_gamecard_submit.setOnClickListener(this);
		lle_gamecard_cancel.setOnClickListener(this);
		lle_gamecard_type.setOnItemSelectedListener(this);
		lle_gamecard_money.addTextChangedListener(new GameCardTextWatcher(this));
		
		String[] types = getResources().getStringArray(helper.findViewByResName(this,"array","type_gamecard"));
		lle_gamecard_type.setAdapter(new ArrayAdapter(this,helper.findViewByResName(this,"layout","lle_spinner_item"),types));
		// The preview panel starts hidden until an amount is typed.
		closeScale();
	}
	
	final void showScale()
	{
		String money = lle_gamecard_money.getText().toString().trim();
		lle_gamecard_money2.setText(money);
		// Game money is the amount times the order's fee scale; e.g. "30" with scale 10 shows
		// 300.0. parseDouble throws on an empty or non-numeric amount, so this must only run when
		// the field holds a number.
		lle_gamecard_gamemoney.setText(Double.parseDouble(money)*order.getFeeScale()+"");
		lle_gamecard_unit.setText(order.getFeeUnit());
		lle_gamecard_scale_panel.setVisibility(View.VISIBLE);
	}
	
	final void closeScale()
	{
		lle_gamecard_scale_panel.setVisibility(View.GONE);
	}
	
	public void onClick(View view)
	{
		if(id_submit == view.getId())
		{
			String money = lle_gamecard_money.getText().toString().trim();
			String cardNoStr = lle_gamecard_cardno.getText().toString().trim();
			String cardPwd = lle_gamecard_pwd.getText().toString().trim();
			
			// Evaluation stops at the first failing check, so only that field's message appears;
			// the test sees the empty-amount message even with the card fields filled.
			if(!helper.checkCardMoneyNotEmpty(this,money) || !helper.checkCardNoNotEmpty(this,cardNoStr) || !helper.checkCardPwdNotEmpty(this,cardPwd))
				return;
			
			// Called for its side effect: it records this activity, which loadLlePay then hands to
			// the BillingPlugin it builds.
			PluginLoader.getInstance(this);
			ILlePay pay = PluginLoader.loadLlePay();
			
			order.setSecondMoney(money);
			order.setCardNo(cardNoStr);
			order.setCardPwd(cardPwd);
			order.setCardType(String.valueOf(type));
			// The cashier's order object is changed in place before it is sent; its pay type was
			// set by the cashier.
			pay.sendOrder(user, order, this, order.getPayType());
			// Shown after sendOrder returns; the inherited fail and exception callbacks hide it
			// again.
			showLoad();
		}
		
		// A separate if rather than else; the two ids differ, so only one branch runs per click.
		if(id_cancel == view.getId())
		{
			cancelPayment();
		}
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,long id)
	{
		type = position;
	}
	
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
