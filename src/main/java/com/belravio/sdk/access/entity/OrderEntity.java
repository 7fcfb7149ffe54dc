/*
 * Serializable holder for one order: ids, a serial number, money amounts, fee details, a card
 * number, password and type, a pay password and a custom-price flag, each with a plain getter and
 * setter. Every String field starts as text ("" or "0") except serialNumber, which starts null, so
 * it is the only String getter that can return null before any setter runs.
 */
package com.belravio.sdk.access.entity;

import com.belravio.sdk.access.IPrototype;

import java.io.Serializable;

public class OrderEntity implements IPrototype, Serializable {

	/**
	 * 是否启用自定义价格
	 */
	private boolean isCustomPrice = false;

	/**
	 * 流水号
	 */
	private String serialNumber = null;

	/**
	 * 服务器ID
	 */
	private String serverId = "";

	/**
	 * orderId and rechargeOrderId are set independently; no method here derives one from the
	 * other.
	 */
	private String orderId = "";

	private String rechargeOrderId = "";

	private String payType = "";

	/**
	 * 金额
	 */
	private String feeMoney = "0";

	/**
	 * 真实金额
	 */
	private String secondMoney = "0";

	/**
	 * 描述信息
	 */
	private String description = "";

	/**
	 * 计费ID
	 */
	private String feeId = "";

	private String feeName = "";

	/**
	 * Unlike the String fee fields, feeScale is an int, and its default of -1 differs from an
	 * explicit 0; CashierEntity keeps its fee scale as text instead.
	 */
	private int feeScale = -1;

	private String feeUnit = "";

	private String privateStr = "";

	/**
	 * These card fields share names with CardEntity's but are separate fields, so setting one
	 * object does not update the other.
	 */
	private String cardNo = "";

	private String cardPwd = "";

	private String cardType = "";

	/**
	 * 支付密码
	 */
	private String payPwd = "";

	public String getCardNo() {
		return this.cardNo;
	}

	public String getCardPwd() {
		return this.cardPwd;
	}

	public String getCardType() {
		return this.cardType;
	}

	public String getDescription() {
		return this.description;
	}

	public String getFeeId() {
		return this.feeId;
	}

	public String getFeeMoney() {
		return this.feeMoney;
	}

	public String getFeeName() {
		return this.feeName;
	}

	public int getFeeScale() {
		return this.feeScale;
	}

	public String getFeeUnit() {
		return this.feeUnit;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public String getPayPwd() {
		return this.payPwd;
	}

	public String getPayType() {
		return this.payType;
	}

	public String getPrivateStr() {
		return this.privateStr;
	}

	public String getRechargeOrderId() {
		return this.rechargeOrderId;
	}

	/**
	 * Amounts come back as the text they were set to; feeMoney and secondMoney both start as "0",
	 * and nothing here checks that they are numeric or related to each other.
	 */
	public String getSecondMoney() {
		return this.secondMoney;
	}

	public String getSerialNumber() {
		return this.serialNumber;
	}

	public String getServerId() {
		return this.serverId;
	}

	public boolean isCustomPrice() {
		return this.isCustomPrice;
	}

	public void setCardNo(String s) {
		this.cardNo = s;
	}

	public void setCardPwd(String s) {
		this.cardPwd = s;
	}

	public void setCardType(String s) {
		this.cardType = s;
	}

	public void setCustomPrice(boolean b) {
		this.isCustomPrice = b;
	}

	public void setDescription(String s) {
		this.description = s;
	}

	public void setFeeId(String id) {
		this.feeId = id;
	}

	public void setFeeMoney(String s) {
		this.feeMoney = s;
	}

	public void setFeeName(String s) {
		this.feeName = s;
	}

	public void setFeeScale(int f) {
		this.feeScale = f;
	}

	public void setFeeUnit(String s) {
		this.feeUnit = s;
	}

	public void setOrderId(String s) {
		this.orderId = s;
	}

	public void setPayPwd(String s) {
		this.payPwd = s;
	}

	public void setPayType(String s) {
		this.payType = s;
	}

	public void setPrivateStr(String s) {
		this.privateStr = s;
	}

	public void setRechargeOrderId(String s) {
		this.rechargeOrderId = s;
	}

	public void setSecondMoney(String s) {
		this.secondMoney = s;
	}

	public void setSerialNumber(String s) {
		this.serialNumber = s;
	}

	public void setServerId(String s) {
		this.serverId = s;
	}
}
