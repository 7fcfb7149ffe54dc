/*
 * Serializable holder for a user id and balance, three fee settings, a fee unit, a current price
 * with a custom-price flag, and a raw list; each accessor reads or replaces one field with no
 * checks.
 */
package com.belravio.sdk.access.entity;

import com.belravio.sdk.access.IPrototype;

import java.io.Serializable;
import java.util.List;

public class CashierEntity implements IPrototype, Serializable {

	/**
	 * 用户ID
	 */
	private String userid = null;

	/**
	 * 用户余额
	 */
	private String balance = null;

	/**
	 * 分成方式
	 */
	private String feeType = "-1";

	/**
	 * 分成比例
	 */
	private String feeScale = "";

	/**
	 * 固定分成
	 */
	private String feeMoney = "0";

	private String feeUnit = null;//计费单位

	private String currentPrice = "";//当前金额
	/**
	 * Starts false and changes only through setCustomPrice; nothing in this class ties it to
	 * currentPrice.
	 */
	private boolean isCustomPrice = false;
	
	/**
	 * 支付方式列表
	 */
	private List modeList = null;

	public String getBalance() {
		return this.balance;
	}

	public String getCurrentPrice() {
		return this.currentPrice;
	}

	public String getFeeMoney() {

		return this.feeMoney;
	}

	public String getFeeScale() {

		return this.feeScale;
	}

	public String getFeeType() {

		return this.feeType;
	}

	public String getFeeUnit() {
		return this.feeUnit;
	}

	/**
	 * Returns the stored list reference itself, untyped, so callers cast its elements and see
	 * later changes made through that reference; it is null until setModeList runs.
	 */
	public List getModeList() {

		return this.modeList;
	}

	public String getUserid() {

		return this.userid;
	}

	public boolean isCustomPrice() {
		return this.isCustomPrice;
	}
	
	public void setBalance(String b) {
		this.balance = b;
	}

	public void setCurrentPrice(String c) {
		this.currentPrice = c;
	}

	public void setCustomPrice(boolean b) {
		this.isCustomPrice = b;
	}

	public void setFeeMoney(String s) {
		this.feeMoney = s;
	}

	public void setFeeScale(String s) {
		this.feeScale = s;
	}

	public void setFeeType(String s) {
		this.feeType = s;
	}

	public void setFeeUnit(String s) {
		this.feeUnit = s;
	}

	public void setModeList(List l) {
		this.modeList = l;
	}

	public void setUserid(String s) {
		this.userid = s;
	}
}
