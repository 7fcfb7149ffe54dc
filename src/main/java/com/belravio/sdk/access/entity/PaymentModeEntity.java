/*
 * Holds one payment mode's name, type, rate and sequence as Strings, each null until set.
 */
package com.belravio.sdk.access.entity;

import com.belravio.sdk.access.IPrototype;

import java.io.Serializable;

public class PaymentModeEntity implements IPrototype, Serializable {
	/**
	 * 支付方式名称
	 */
	private String payName = null;

	/**
	 * 支付方式类型
	 */
	private String payType = null;

	/**
	 * 分成比例
	 */
	private String payRate = null;

	/**
	 * 排序值(从小到大)
	 */
	private String paySequence = null;

	public String getPayName() {
		return this.payName;
	}

	public String getPayRate() {
		return this.payRate;
	}

	/**
	 * PaymentModeSequenceComparator parses this with Integer.parseInt to sort modes in ascending
	 * order, so it must hold decimal integer text before sorting; null or any other text makes the
	 * sort throw NumberFormatException.
	 */
	public String getPaySequence() {
		return this.paySequence;
	}

	public String getPayType() {
		return this.payType;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public void setPayRate(String payRate) {
		this.payRate = payRate;
	}

	public void setPaySequence(String paySequence) {
		this.paySequence = paySequence;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

}
