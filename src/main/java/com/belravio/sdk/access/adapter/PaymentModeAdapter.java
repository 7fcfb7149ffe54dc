/*
 * Grid adapter over the cashier's payment modes. Each cell is inflated once, reused, and shows the
 * mode's pay name and pay rate. The list is untyped and every item is cast to PaymentModeEntity in
 * getView, so any other element type throws ClassCastException there.
 */
package com.belravio.sdk.access.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belravio.sdk.access.LleCashierActivity;
import com.belravio.sdk.access.entity.PaymentModeEntity;
import com.belravio.sdk.access.helper.Helper;

import java.util.List;

/**
 * 收银台支付方式列表: 每项显示名称与分成比例
 */
public class PaymentModeAdapter extends BaseAdapter {
	private final LleCashierActivity activity;
	/**
	 * Held by reference, so changes the caller makes show only after notifyDataSetChanged.
	 */
	private final List list;
	private final Helper helper = new Helper();

	public PaymentModeAdapter(LleCashierActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(helper.findViewByResName(activity, "layout", "llecashier_grid_item"), parent, false);
		}
		PaymentModeEntity pme = (PaymentModeEntity) getItem(position);
		((TextView) convertView.findViewById(helper.findViewByResName(activity, "id", "lle_paymode_grid_item_name"))).setText(pme.getPayName());
		((TextView) convertView.findViewById(helper.findViewByResName(activity, "id", "lle_paymode_grid_item_scale"))).setText(pme.getPayRate());
		return convertView;
	}
}
