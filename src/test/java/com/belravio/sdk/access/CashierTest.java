/*
 * Robolectric tests that open the cashier the way the game does, by sending pay message 2 through
 * the mediator, then drive its payment grid and the coin, phone-card and game-card forms. Before
 * each test the game starts, BillingPlugin is set to unpaid, a mediator is built and a user is
 * registered. openCashier builds the activity the game started. pay clicks a mode by its name.
 * openForm builds the form the cashier started for result. returnToCashier feeds the form's result
 * back. BillingPlugin.setPaying decides whether an order comes back unpaid or paid.
 */
package com.belravio.sdk.access;

import static org.cocos2dx.Playboy.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belravio.sdk.access.entity.PaymentEntity;
import com.belravio.sdk.access.entity.PaymentModeEntity;
import com.belravio.sdk.access.plugin.BillingPlugin;
import com.zaltador.mediator.BJMSdkLibMediator;
import com.zaltador.sdk.ProductInfo;
import com.zaltador.sdk.gaohong.GHUser;

import org.cocos2dx.Playboy.Game;
import org.cocos2dx.Playboy.PlayboyActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The cashier opened by the game's message 2, and its pay forms. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
	private PlayboyActivity game;
	private BJMSdkLibMediator mediator;

	@Before
	public void logOn() {
		game = Game.start();
		// Static state in BillingPlugin, so it is reset before every test.
		BillingPlugin.setPaying(false);
		// The name selects the SDK delegate; BridgeTest shows that another name creates none.
		mediator = new BJMSdkLibMediator("PT_Android_Third_Sdk_GaoHong");
		idle();
		// Keeps the registered user so the second test can fetch it again with getUser.
		GHUser.setUser(register(game, "player01", "secret01"));
	}

	private LleCashierActivity openCashier(String productName) {
		ProductInfo product = new ProductInfo();
		product.strServerId = "s1";
		product.strProductId = "p1";
		product.strProductName = productName;
		// Six shows up as the current price "6" in the first test.
		product.nMoney = 6;
		mediator.SendPayMessage(product, 2);
		idle();
		// Message 2 makes the game start the cashier without asking for a result, so the next
		// started activity is picked up and built.
		Intent intent = shadowOf(game).getNextStartedActivity();
		LleCashierActivity cashier = Robolectric.buildActivity(LleCashierActivity.class, intent).setup().get();
		idle();
		return cashier;
	}

	private void pay(LleCashierActivity cashier, String payName) {
		GridView grid = (GridView) view(cashier, "lle_paymode_grid");
		// Clicks every position whose pay name matches; with distinct names that is one click, and
		// a name that is absent clicks nothing.
		for (int i = 0; i < grid.getCount(); i++) {
			if (payName.equals(((PaymentModeEntity) grid.getItemAtPosition(i)).getPayName())) {
				grid.performItemClick(null, i, i);
			}
		}
		idle();
	}

	/** The pay form that the billing stand-in started for the cashier. */
	private <T extends Activity> T openForm(LleCashierActivity cashier, Class<T> form) {
		// Fails unless the cashier started an activity for result and that activity is the
		// expected form class.
		Intent intent = shadowOf(cashier).getNextStartedActivityForResult().intent;
		assertEquals(form.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(form, intent).setup().get();
	}

	private void returnToCashier(LleCashierActivity cashier, Activity form) {
		ShadowActivity shadow = shadowOf(form);
		assertTrue(form.isFinishing());
		// Delivers the form's result code and intent to the cashier's onActivityResult, as the
		// framework would after the form finishes.
		shadowOf(cashier).receiveResult(form.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
		idle();
	}

	@Test
	public void cashierShowsTheOrderAndThePayModesInSequence() {
		LleCashierActivity cashier = openCashier("金币");
		assertEquals("player01", text(cashier, "lle_payment_username"));
		assertEquals("风流天子", text(cashier, "lle_gameName"));
		assertEquals("金币", text(cashier, "lle_productName"));
		assertEquals("示例公司", text(cashier, "lle_companyName"));
		assertEquals("6", text(cashier, "lle_currentPrice"));
		// A newly registered user's balance shows "0", and the loading view is hidden once the
		// modes have arrived.
		assertEquals("0", text(cashier, "lle_balance"));
		assertEquals(View.GONE, view(cashier, "lle_paymode_load").getVisibility());
		Adapter modes = ((GridView) view(cashier, "lle_paymode_grid")).getAdapter();
		// Modes arrive in this fixed order; the pay helper in the other tests finds them by these
		// names.
		String[] names = { "平台币支付", "手机充值卡", "快捷支付", "游戏点卡" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((PaymentModeEntity) modes.getItem(i)).getPayName());
		}
		// Builds cell 2 straight from the adapter to check that PaymentModeAdapter fills the name
		// view.
		View cell = modes.getView(2, null, (GridView) view(cashier, "lle_paymode_grid"));
		assertEquals("快捷支付", ((TextView) cell.findViewById(cashier.getResources().getIdentifier("lle_paymode_grid_item_name", "id", cashier.getPackageName()))).getText().toString());

		// With the companion app installed, the recharge button starts an activity with type 3;
		// the account button in LLeCenterTest gives type 2.
		installCompanionApp();
		view(cashier, "lle_recharge").performClick();
		assertEquals(3, shadowOf(cashier).getNextStartedActivity().getIntExtra("type", -1));

		// Back on a cashier opened by message 2 toasts the cancel message and finishes it.
		cashier.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
		assertTrue(cashier.isFinishing());
	}

	@Test
	public void cashierWithoutCallbackAnswersByResult() {
		// The first cashier is closed so that the cashier under test is the one opened through
		// LLeCenter.cashier with a PaymentEntity and no callback.
		openCashier("金币").finish();
		PaymentEntity payment = new PaymentEntity();
		payment.setFeeId("p1");
		payment.setServerId("s1");
		payment.setCompanyName("示例公司");
		payment.setGameName("风流天子");
		payment.setProductName("金币");
		payment.setOriginalPrice("6");
		payment.setCurrentPrice("6");
		LLeCenter.getInstance().cashier(game, GHUser.getUser(), payment);
		Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
		LleCashierActivity cashier = Robolectric.buildActivity(LleCashierActivity.class, intent).setup().get();
		idle();
		// Reset so that the count below sees only toasts from the back key.
		ShadowToast.reset();
		cashier.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		// Without a callback, cancelling gives result code 1 with the message extra instead of a
		// toast.
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(1, shadowOf(cashier).getResultCode());
		assertEquals("已取消支付", shadowOf(cashier).getResultIntent().getStringExtra(LLeCenter.LLEPAY_RESULT_MSG));
		assertTrue(cashier.isFinishing());
	}

	@Test
	public void missingParametersFailTheCallbackAndClose() {
		// A null product name makes the cashier toast the missing-parameter message, then a second
		// message, and close.
		LleCashierActivity cashier = openCashier(null);
		assertTrue(ShadowToast.showedToast("缺少支付参数"));
		// Only the last toast is checked by text, so the first is checked with showedToast.
		assertEquals("parameter Incomplete!", ShadowToast.getTextOfLatestToast());
		assertTrue(cashier.isFinishing());
	}

	@Test
	public void directPayReachesTheGameUnpaidThenPaid() {
		LleCashierActivity cashier = openCashier("金币");
		pay(cashier, "快捷支付");
		// Direct pay opens no form: an unpaid answer toasts and leaves the cashier open, while a
		// paid one toasts "success: SN…" and closes it.
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
		assertFalse(cashier.isFinishing());

		BillingPlugin.setPaying(true);
		pay(cashier, "快捷支付");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("success: SN"));
		assertTrue(cashier.isFinishing());
	}

	@Test
	public void coinFormChecksThePasswordOrdersAndCancels() {
		LleCashierActivity cashier = openCashier("金币");
		pay(cashier, "平台币支付");
		LleCoinActivity coin = openForm(cashier, LleCoinActivity.class);
		assertEquals("player01", text(coin, "lle_coin_username"));
		assertEquals("6", text(coin, "lle_coin_money"));
		// Amount 6 shows game money 60.0, i.e. a fee scale of 10 for this order.
		assertEquals("60.0", text(coin, "lle_coin_gamemoney"));
		assertEquals(View.VISIBLE, view(coin, "lle_coin_scale_panel").getVisibility());

		((EditText) view(coin, "lle_coin_pwd")).setText("12");
		view(coin, "lle_coin_submit").performClick();
		// A two-character password fails the format check before any order is sent.
		assertEquals("格式不正确, 请输入6到20位字母、数字或下划线", ShadowToast.getTextOfLatestToast());

		((EditText) view(coin, "lle_coin_pwd")).setText("paypwd1");
		view(coin, "lle_coin_submit").performClick();
		// lleload is visible right after submit and hidden again once idle delivers the unpaid
		// answer through fail.
		assertEquals(View.VISIBLE, view(coin, "lleload").getVisibility());
		idle();
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, view(coin, "lleload").getVisibility());

		view(coin, "lle_coin_cancel").performClick();
		returnToCashier(cashier, coin);
		assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(cashier).getResultCode());
		// After a cancel, the cashier toasts the form's message and sets result code 1 itself but
		// stays open.
		assertFalse(cashier.isFinishing());
	}

	@Test
	public void phoneCardFormChecksTheCardAndPays() {
		LleCashierActivity cashier = openCashier("金币");
		pay(cashier, "手机充值卡");
		LlePhoneCardActivity card = openForm(cashier, LlePhoneCardActivity.class);
		Spinner type = (Spinner) view(card, "lle_phonecard_type");
		Spinner money = (Spinner) view(card, "lle_phonecard_money");
		// There are three card types. Row 0 of the default type shows game money 100.0. Choosing
		// type 1 changes the prompt and makes "20" the first denomination.
		assertEquals(3, type.getCount());
		assertEquals("移动充值卡: 卡号17位, 密码18位", text(card, "lle_phonecard_prompt"));
		View row = money.getAdapter().getView(0, null, money);
		assertEquals("100.0", ((TextView) row.findViewById(card.getResources().getIdentifier("lle_cardmoney_gamemoney", "id", card.getPackageName()))).getText().toString());
		type.setSelection(1);
		idle();
		assertEquals("联通充值卡: 卡号15位, 密码19位", text(card, "lle_phonecard_prompt"));
		assertEquals("20", money.getAdapter().getItem(0));

		((EditText) view(card, "lle_phonecard_pwd")).setText("123456");
		view(card, "lle_phonecard_submit").performClick();
		// An empty card number is caught before anything is sent.
		assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());

		BillingPlugin.setPaying(true);
		((EditText) view(card, "lle_phonecard_cardno")).setText("1234567890");
		view(card, "lle_phonecard_submit").performClick();
		idle();
		// Paid: the form finishes through LleBaseActivity.success with pay_result set to
		// UPMP_SUCCESS, and the cashier then finishes too.
		assertEquals(LleCashierActivity.UPMP_SUCCESS, shadowOf(card).getResultIntent().getStringExtra("pay_result"));
		returnToCashier(cashier, card);
		assertTrue(cashier.isFinishing());
	}

	@Test
	public void gameCardFormShowsTheGameMoneyAndChecksTheAmount() {
		LleCashierActivity cashier = openCashier("金币");
		pay(cashier, "游戏点卡");
		LleGameCardActivity card = openForm(cashier, LleGameCardActivity.class);
		View panel = view(card, "lle_gamecard_scale_panel");
		assertEquals(View.GONE, panel.getVisibility());
		EditText amount = (EditText) view(card, "lle_gamecard_money");
		// Typing 30 shows the panel with 30 × 10 = 300.0 in the order's unit; clearing the field
		// hides the panel again.
		amount.setText("30");
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("300.0", text(card, "lle_gamecard_gamemoney"));
		assertEquals("元宝", text(card, "lle_gamecard_unit"));
		amount.setText("");
		assertEquals(View.GONE, panel.getVisibility());

		((EditText) view(card, "lle_gamecard_cardno")).setText("1234567890");
		((EditText) view(card, "lle_gamecard_pwd")).setText("123456");
		view(card, "lle_gamecard_submit").performClick();
		// With the amount empty, the first check fails even though both card fields are filled.
		assertEquals("面额不能为空", ShadowToast.getTextOfLatestToast());

		amount.setText("30");
		view(card, "lle_gamecard_submit").performClick();
		idle();
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
		// Unpaid keeps the form open for a retry, since fail only toasts and hides the loading
		// view.
		assertFalse(card.isFinishing());
	}
}
