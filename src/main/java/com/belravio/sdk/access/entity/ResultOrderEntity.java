/*
 * Pairs an sNumber string with a money string; both start as empty text, not null, and change only
 * through their setters.
 */
package com.belravio.sdk.access.entity;

import com.belravio.sdk.access.IPrototype;

public class ResultOrderEntity implements IPrototype {

	private String sNumber = "";
	private String money = "";
	
	public String getMoney() {
		return this.money;
	}

	public String getsNumber() {
		return this.sNumber;
	}

	public void setMoney(String s) {
		this.money = s;
	}

	public void setsNumber(String s) {
		this.sNumber = s;
	}

}
