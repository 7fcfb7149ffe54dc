/*
 * Serializable holder for a server, company, game and product description, plus original and
 * current prices, a private string and a fee id; all are Strings that start null, and each
 * accessor reads or replaces one field with no checks.
 */
package com.belravio.sdk.access.entity;

import com.belravio.sdk.access.IPrototype;

import java.io.Serializable;

public class PaymentEntity implements IPrototype, Serializable {
	/**
	 * 服务器ID
	 */
	private String serverId = null;

	/**
	 * 服务器名称
	 */
	private String serverName = null;

	/**
	 * 公司名称
	 */
	private String companyName = null;

	/**
	 * 游戏名称
	 */
	private String gameName = null;

	/**
	 * 产品名称
	 */
	private String productName = null;

	/**
	 * 产品描述
	 */
	private String productDescription = null;

	/**
	 * 原始价格
	 */
	private String originalPrice = null;

	/**
	 * 当前价格
	 */
	private String currentPrice = null;

	/**
	 * privateStr and feeId share names with OrderEntity fields, but nothing here copies values
	 * between the two classes; any code that moves them must do so itself.
	 */
	private String privateStr = null;

	private String feeId = null;

	public String getCompanyName() {
		return this.companyName;
	}

	/**
	 * Prices are text that is never compared or parsed here, so currentPrice may exceed
	 * originalPrice or be non-numeric.
	 */
	public String getCurrentPrice() {
		return this.currentPrice;
	}

	public String getFeeId() {
		return this.feeId;
	}

	public String getGameName() {
		return this.gameName;
	}

	public String getOriginalPrice() {
		return this.originalPrice;
	}

	public String getPrivateStr() {
		return this.privateStr;
	}

	public String getProductDescription() {
		return this.productDescription;
	}

	public String getProductName() {
		return this.productName;
	}

	/**
	 * Null until setServerId runs, unlike OrderEntity, whose serverId starts as empty text.
	 */
	public String getServerId() {
		return this.serverId;
	}

	public String getServerName() {
		return this.serverName;
	}

	public void setCompanyName(String s) {
		this.companyName = s;
	}

	public void setCurrentPrice(String s) {
		this.currentPrice = s;
	}

	public void setFeeId(String i) {
		this.feeId = i;
	}

	public void setGameName(String s) {
		this.gameName = s;
	}

	public void setOriginalPrice(String s) {
		this.originalPrice = s;
	}

	public void setPrivateStr(String s) {
		this.privateStr = s;
	}

	public void setProductDescription(String s) {
		this.productDescription = s;
	}

	public void setProductName(String s) {
		this.productName = s;
	}

	public void setServerId(String s) {
		this.serverId = s;
	}

	public void setServerName(String s) {
		this.serverName = s;
	}
}
