/*
 * Plain holder for one purchase, read by LLeSdkLibImplement.Pay.
 */
package com.zaltador.sdk;

public class ProductInfo {
	public String strServerId;             
	public String strProductId;
	public int nMoney;
    public String strProductName;
    public int nCount;
    public String strPrivateStr;
}
