/*
 * Adapter over card denominations given as strings. Each row shows the denomination. When the fee
 * scale is positive, a panel also shows the denomination times the scale and the unit; otherwise
 * the panel is hidden. Rows are inflated once and then reused through convertView, so every call
 * sets the panel both ways.
 */
package com.belravio.sdk.access.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belravio.sdk.access.helper.Helper;

/**
 * 充值卡面额列表: 每项显示面额, 比例大于 0 时显示可得游戏币
 */
public class MoneyAdapter extends BaseAdapter {
	private final Activity activity;
	private final String[] moneys;
	private final int feeScale;
	private final String feeUnit;
	private final Helper helper = new Helper();

	public MoneyAdapter(Activity activity, String[] moneys, int feeScale, String feeUnit) {
		this.activity = activity;
		this.moneys = moneys;
		this.feeScale = feeScale;
		this.feeUnit = feeUnit;
	}

	@Override
	public int getCount() {
		return moneys.length;
	}

	@Override
	public Object getItem(int position) {
		return moneys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(helper.findViewByResName(activity, "layout", "llecardmoneys_item"), parent, false);
		}
		((TextView) convertView.findViewById(helper.findViewByResName(activity, "id", "lle_cardmoney_money"))).setText(moneys[position]);
		View panel = convertView.findViewById(helper.findViewByResName(activity, "id", "lle_cardmoney_panel"));
		// Example: "10" with scale 10 shows "100.0", because the double product is joined to an
		// empty string. A denomination that is not a number makes parseDouble throw.
		if (feeScale > 0) {
			panel.setVisibility(View.VISIBLE);
			((TextView) convertView.findViewById(helper.findViewByResName(activity, "id", "lle_cardmoney_gamemoney"))).setText(Double.parseDouble(moneys[position]) * feeScale + "");
			((TextView) convertView.findViewById(helper.findViewByResName(activity, "id", "lle_cardmoney_unit"))).setText(feeUnit);
		} else {
			panel.setVisibility(View.GONE);
		}
		return convertView;
	}
}
