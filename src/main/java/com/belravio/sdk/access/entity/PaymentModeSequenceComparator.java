package com.belravio.sdk.access.entity;

import java.util.Comparator;

public final class PaymentModeSequenceComparator implements Comparator<PaymentModeEntity> {

	/**
	 * 根据{@link PaymentModeEntity#paySequence}字段值从小到大排序
	 */
	@Override
	public final int compare(PaymentModeEntity left, PaymentModeEntity right) {
		// Sorts ascending by paySequence parsed as an int. Null or non-numeric text throws
		// NumberFormatException.
		int l = Integer.parseInt(left.getPaySequence());
		int r = Integer.parseInt(right.getPaySequence());
		// An explicit comparison avoids the overflow of l - r. For example, Integer.MIN_VALUE - 1
		// wraps around to a positive number.
		if (l < r) {
			return -1;
		} else if (l > r) {
			return 1;
		} else {
			return 0;
		}

	}

}
