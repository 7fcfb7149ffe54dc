/*
 * Holds a url, a message and an md5 string, each null until set; nothing here checks the md5
 * against the other fields.
 */
package com.belravio.sdk.access.entity;

import com.belravio.sdk.access.IPrototype;

public class LLEEntity implements IPrototype {

	private String url = null;

	private String msg = null;
	
	private String md5 = null;
	public String getMd5() {
		return this.md5;
	}
	public String getMsg() {
		return this.msg;
	}
	public String getUrl() {
		return this.url;
	}
	
	public void setMd5(String s) {
		this.md5 = s;
	}
	
	public void setMsg(String s) {
		this.msg = s;
	}
	
	public void setUrl(String s) {
		this.url = s;
	}
}
