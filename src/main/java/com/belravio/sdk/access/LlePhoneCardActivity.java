/*
 * Screen for paying an order with a card: the user picks a card type and an amount, enters the
 * card number and password, and submits through the pay plugin. The order and user arrive as
 * intent extras. The type spinner's position indexes two static maps, one of amount lists and one
 * of prompt texts, and each type change rebuilds the amount spinner. Selections are kept in type
 * and money until submit writes them into the order.
 */
package com.belravio.sdk.access;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belravio.sdk.access.adapter.MoneyAdapter;
import com.belravio.sdk.access.entity.OrderEntity;
import com.belravio.sdk.access.entity.UserEntity;
import com.belravio.sdk.access.helper.Helper;
import com.belravio.sdk.access.ri.hush.ILlePay;

import java.util.HashMap;
import java.util.Map;

public class LlePhoneCardActivity extends LleBaseActivity implements AdapterView.OnItemSelectedListener
{
    /**
     * Keyed by type index 0 to 2 and filled once by the static initializer; any other key returns
     * null.
     */
    private static Map<Integer, String[]> map_moneys = new HashMap<Integer, String[]>();
	/**
	 * Static but filled per instance in fill, which overwrites the same three keys with the
	 * current activity's strings.
	 */
	private static Map<Integer, String> map_prompts = new HashMap<Integer, String>();
	private TextView lle_phonecard_prompt = null;
	private EditText lle_phonecard_cardno = null;
	private EditText lle_phonecard_pwd = null;
	private Spinner lle_phonecard_type = null;
	private Spinner lle_phonecard_money = null;
	private Button lle_phonecard_submit = null;
	private Button lle_phonecard_cancel = null;
	private Helper helper = null;
	private UserEntity user = null;
	private OrderEntity order = null;
	private int id_type = 0;
	private int id_money = 0;
	private int id_submit = 0;
	private int id_cancel = 0;
	/**
	 * Defaults to 0 and "10", matching the first type and its first amount until a spinner
	 * selection replaces them.
	 */
	private int type = 0;
	private String money = "";
		
	static {

        map_moneys.put(0, new String[] {"10", "20", "30", "50", "100", "300", "500" });
        map_moneys.put(1, new String[] {"20", "30", "50", "100", "300", "500" });
        map_moneys.put(2, new String[] {"30", "50", "100" });
	}
	
	/**
	 * Builds a new amount adapter from the type's list and the order's fee scale and unit, then
	 * swaps the prompt text. For example, type 2 offers 30, 50 and 100. The order must already be
	 * loaded, since its fee values are read here.
	 */
	private void changePromptAndMoney(int type)
	{
		MoneyAdapter moneyAdapter = new MoneyAdapter(this,map_moneys.get(type),order.getFeeScale(),order.getFeeUnit());
		lle_phonecard_money.setAdapter(moneyAdapter);
		
		lle_phonecard_prompt.setText(map_prompts.get(type));
	}
	
	/**
	 * Must run after the views and helper exist; the type spinner's entries come from the
	 * type_phonecard string array, and its positions must line up with the map keys.
	 */
	private void fill()
	{
		map_prompts.put(0,helper.showMessage(this,"lle_prompt_mobile_str"));
		map_prompts.put(1,helper.showMessage(this,"lle_prompt_unicom_str"));
		map_prompts.put(2,helper.showMessage(this,"lle_prompt_telecom_str"));
		
		Resources res = getResources(); 
		String[] types= res.getStringArray(helper.findViewByResName(this,"array","type_phonecard"));
		
        ArrayAdapter aa = new ArrayAdapter(this,helper.findViewByResName(this,"layout","lle_spinner_item"),types);
		
		lle_phonecard_type.setAdapter(aa);
		
		changePromptAndMoney(0);
	}
	
	@Override
	public void onCreate(Intent savedInstanceState)
	{
		helper = new Helper();
		
		// Picks the layout by current orientation, and both layouts must contain the same ids
		// looked up below.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			setContentView(helper.findViewByResName(this,"layout","llephonecard"));
		}
		else
		{
			setContentView(helper.findViewByResName(this,"layout","llephonecard_verticality"));
		}

		order = ((OrderEntity)getIntent().getSerializableExtra(LleCashierActivity.INTENT_PARAME_ORDER));
		user = ((UserEntity)getIntent().getSerializableExtra(LleCashierActivity.INTENT_PARAME_USER));
		
		id_type = helper.findViewByResName(this,"id","lle_phonecard_type");
		id_money = helper.findViewByResName(this,"id","lle_phonecard_money");
		id_submit = helper.findViewByResName(this,"id","lle_phonecard_submit");
		id_cancel = helper.findViewByResName(this,"id","lle_phonecard_cancel");
		
		lle_phonecard_prompt = ((TextView)findViewById(helper.findViewByResName(this,"id","lle_phonecard_prompt")));
		lle_phonecard_cardno = ((EditText)findViewById(helper.findViewByResName(this,"id","lle_phonecard_cardno")));
		lle_phonecard_pwd = ((EditText)findViewById(helper.findViewByResName(this,"id","lle_phonecard_pwd")));
		lle_phonecard_type = ((Spinner)findViewById(id_type));
		lle_phonecard_money = ((Spinner)findViewById(id_money));
		lle_phonecard_submit = ((Button)findViewById(id_submit));
		lle_phonecard_cancel = ((Button)findViewById(id_cancel));
		
		lle_phonecard_submit.setOnClickListener(this);
		lle_phonecard_cancel.setOnClickListener(this);
		lle_phonecard_type.setOnItemSelectedListener(this);
		lle_phonecard_money.setOnItemSelectedListener(this);
		
		fill();
		// Set after fill, so the starting amount is "10", the first entry for type 0.
		money = "10";
	}
	
	public void onClick(View view)
	{
		// trim()方法是去掉开头和结尾的空白字符串
		if(id_submit == view.getId())
		{
			String cardNoStr = lle_phonecard_cardno.getText().toString().trim();
			String cardPwd = lle_phonecard_pwd.getText().toString().trim();
			
			// Each check takes the activity as well as the value, and a failure returns before any
			// order field is changed.
			if((!this.helper.checkCardNoNotEmpty(this,cardNoStr) || !this.helper.checkCardPwdNotEmpty(this,cardPwd)))
				return;
			
			// Called only for its side effect before the static loadLlePay call on the next line.
			PluginLoader.getInstance(this);
			ILlePay pay = PluginLoader.loadLlePay();
			
			this.order.setSecondMoney(money);
			this.order.setCardNo(cardNoStr);
			this.order.setCardPwd(cardPwd);
			// The card type is sent as the spinner index string, for example "1" for the second
			// entry.
			this.order.setCardType(String.valueOf(type));
			pay.sendOrder(this.user, this.order, this,order.getPayType());
			// The loading view is shown after sendOrder has been called.
			showLoad();
		}
		
		if(id_cancel == view.getId())
		{
			cancelPayment();
		}
	}

	/**
	 * Only the type spinner's id is checked, so any other spinner is treated as the amount
	 * spinner. Its value is String.valueOf of whatever the adapter returns for that position.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id)
	{
		if(id_type == parent.getId()){
			type = position;
			changePromptAndMoney(type);
		}else{
			money=String.valueOf(parent.getAdapter().getItem(position));
		}
	}
	
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
