/*
 * Holds one card's number, password, type and two money amounts as plain Strings, each null until
 * its setter runs.
 */
package com.belravio.sdk.access.entity;

import com.belravio.sdk.access.IPrototype;

public class CardEntity implements IPrototype {

	/**
	 * Both amounts stay text; nothing here parses cardMoney or compares it with payMoney, so any
	 * format check belongs to the code that fills them.
	 */
	private String cardMoney = null;
	private String payMoney = null;
	private String cardNo = null;
	private String cardPwd = null;
	private String cardType = null;

	public String getCardMoney() {
		return this.cardMoney;
	}

	public String getCardNo() {
		return this.cardNo;
	}

	public String getCardPwd() {
		return this.cardPwd;
	}

	public String getCardType() {
		return this.cardType;
	}

	public String getPayMoney() {
		return this.payMoney;
	}

	public void setCardMoney(String cardMoney) {
		this.cardMoney = cardMoney;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
}
