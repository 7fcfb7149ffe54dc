/*
 * Stand-in for the platform's billing plug-in (gh_plugin.jar) and the billing server behind it,
 * which are not part of this project. Orders answer unpaid unless a test's own call has set
 * setPaying(true).
 */
package com.belravio.sdk.access.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.belravio.sdk.access.LleCashierActivity;
import com.belravio.sdk.access.LleCoinActivity;
import com.belravio.sdk.access.LleGameCardActivity;
import com.belravio.sdk.access.LlePhoneCardActivity;
import com.belravio.sdk.access.callback.ICashierCallback;
import com.belravio.sdk.access.callback.IOrderCallback;
import com.belravio.sdk.access.entity.CashierEntity;
import com.belravio.sdk.access.entity.OrderEntity;
import com.belravio.sdk.access.entity.PaymentEntity;
import com.belravio.sdk.access.entity.PaymentModeEntity;
import com.belravio.sdk.access.entity.UserEntity;
import com.belravio.sdk.access.ri.ICashier;
import com.belravio.sdk.access.ri.hush.ILlePay;

import java.util.ArrayList;
import java.util.List;

public class BillingPlugin implements ICashier, ILlePay {
	private static final String DIRECT = "1";
	private static final String COIN = "2";
	private static final String PHONE_CARD = "3";
	private static final String GAME_CARD = "4";

	private static boolean paying = false;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public BillingPlugin(Activity activity) {
		this.activity = activity;
	}

	public static void setPaying(boolean b) {
		paying = b;
	}

	@Override
	public void checkout(Activity _activity, UserEntity user, PaymentEntity payment, final ICashierCallback callback) {
		SharedPreferences accounts = AccountPlugin.accounts(_activity);
		String username = accounts.getString("uid." + user.getUserid(), "");
		if (!user.getSessionid().equals(accounts.getString(username + ".sessionid", null))) {
			handler.post(new Runnable() {
				public void run() {
					callback.checkoutFail("会话已失效, 请重新登录");
				}
			});
			return;
		}
		final CashierEntity cashier = new CashierEntity();
		cashier.setUserid(user.getUserid());
		cashier.setBalance(accounts.getString(username + ".balance", "0"));
		cashier.setCurrentPrice(payment.getCurrentPrice());
		cashier.setFeeMoney(payment.getCurrentPrice());
		cashier.setFeeScale("10");
		cashier.setFeeUnit("元宝");
		cashier.setCustomPrice(false);
		List modes = new ArrayList();
		modes.add(mode("快捷支付", DIRECT, "100%", "3"));
		modes.add(mode("平台币支付", COIN, "100%", "1"));
		modes.add(mode("游戏点卡", GAME_CARD, "85%", "10"));
		modes.add(mode("手机充值卡", PHONE_CARD, "90%", "2"));
		cashier.setModeList(modes);
		handler.post(new Runnable() {
			public void run() {
				callback.checkoutSuccess(cashier);
			}
		});
	}

	private PaymentModeEntity mode(String name, String type, String rate, String sequence) {
		PaymentModeEntity mode = new PaymentModeEntity();
		mode.setPayName(name);
		mode.setPayType(type);
		mode.setPayRate(rate);
		mode.setPaySequence(sequence);
		return mode;
	}

	/**
	 * 收银台下单: 有支付表单的方式打开表单, 其余直接支付
	 */
	@Override
	public void sendOrder(UserEntity user, OrderEntity order, IOrderCallback callback) {
		Class form = COIN.equals(order.getPayType()) ? LleCoinActivity.class
				: PHONE_CARD.equals(order.getPayType()) ? LlePhoneCardActivity.class
				: GAME_CARD.equals(order.getPayType()) ? LleGameCardActivity.class : null;
		if (form == null) {
			answer(callback);
			return;
		}
		Intent i = new Intent(activity, form);
		i.putExtra(LleCashierActivity.INTENT_PARAME_ORDER, order);
		i.putExtra(LleCashierActivity.INTENT_PARAME_USER, user);
		activity.startActivityForResult(i, 1);
	}

	/**
	 * 支付表单下单
	 */
	@Override
	public void sendOrder(UserEntity user, OrderEntity order, IOrderCallback callback, String payType) {
		answer(callback);
	}

	private void answer(final IOrderCallback callback) {
		handler.post(new Runnable() {
			public void run() {
				if (paying) {
					callback.success("SN" + System.currentTimeMillis());
				} else {
					callback.fail("订单未支付");
				}
			}
		});
	}
}
