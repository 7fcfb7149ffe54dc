/*
 * Provides a serializable base class with fifteen generic slots, three each of String, int,
 * double, long and boolean, read and written only through plain getters and setters. The class
 * never reads these slots itself, so what each one holds is decided by the code that sets and
 * reads it. Strings start as null, numbers as zero and booleans as false, so an unset slot looks
 * the same as one set to that value.
 */
package com.belravio.sdk.access.entity;

import com.belravio.sdk.access.IPrototype;

import java.io.Serializable;

/**
 * 基类
 * 
 * 
 */

public class BaseEntity implements IPrototype, Serializable {



	/** 字符串自定义域 **/

	private String stringUDF1 = null;

	private String stringUDF2 = null;

	private String stringUDF3 = null;

	/** 整数自定义域 **/

	private int intUDF1 = 0;

	private int intUDF2 = 0;

	private int intUDF3 = 0;

	/** 浮点数自定义域 **/

	private double doubleUDF1 = 0;

	private double doubleUDF2 = 0;

	private double doubleUDF3 = 0;

	/** 长整型自定义域 **/

	private long longUDF1 = 0;

	private long longUDF2 = 0;

	private long longUDF3 = 0;

	/** 布尔型自定义域 **/

	private boolean booleanUDF1 = false;

	private boolean booleanUDF2 = false;

	private boolean booleanUDF3 = false;

	/**
	 * Doubles are stored and returned exactly as set; nothing in this class rounds them or checks
	 * their range.
	 */
	public double getDoubleUDF1() {

		return this.doubleUDF1;
	}

	public double getDoubleUDF2() {

		return this.doubleUDF2;
	}

	public double getDoubleUDF3() {

		return this.doubleUDF3;
	}

	public int getIntUDF1() {

		return this.intUDF1;
	}

	public int getIntUDF2() {

		return this.intUDF2;
	}

	public int getIntUDF3() {

		return this.intUDF3;
	}

	public long getLongUDF1() {

		return this.longUDF1;
	}

	public long getLongUDF2() {

		return this.longUDF2;
	}

	public long getLongUDF3() {

		return this.longUDF3;
	}

	/**
	 * Returns null until setStringUDF1 has stored a value, so callers that concatenate or compare
	 * it must handle null.
	 */
	public String getStringUDF1() {

		return this.stringUDF1;
	}

	public String getStringUDF2() {

		return this.stringUDF2;
	}

	public String getStringUDF3() {

		return this.stringUDF3;
	}

	public boolean isBooleanUDF1() {

		return this.booleanUDF1;
	}

	public boolean isBooleanUDF2() {

		return this.booleanUDF2;
	}

	public boolean isBooleanUDF3() {

		return this.booleanUDF3;
	}

	/**
	 * Like every setter here, this stores the argument as given with no check, and replacing the
	 * value is the only way to reset a slot.
	 */
	public void setBooleanUDF1(boolean booleanUDF1) {

		this.booleanUDF1 = booleanUDF1;
	}

	public void setBooleanUDF2(boolean booleanUDF2) {

		this.booleanUDF2 = booleanUDF2;
	}

	public void setBooleanUDF3(boolean booleanUDF3) {

		this.booleanUDF3 = booleanUDF3;
	}

	public void setDoubleUDF1(double doubleUDF1) {

		this.doubleUDF1 = doubleUDF1;
	}

	public void setDoubleUDF2(double doubleUDF2) {

		this.doubleUDF2 = doubleUDF2;
	}

	public void setDoubleUDF3(double doubleUDF3) {

		this.doubleUDF3 = doubleUDF3;
	}

	public void setIntUDF1(int intUDF1) {

		this.intUDF1 = intUDF1;
	}

	public void setIntUDF2(int intUDF2) {

		this.intUDF2 = intUDF2;
	}

	public void setIntUDF3(int intUDF3) {

		this.intUDF3 = intUDF3;
	}

	public void setLongUDF1(long longUDF1) {

		this.longUDF1 = longUDF1;
	}

	public void setLongUDF2(long longUDF2) {

		this.longUDF2 = longUDF2;
	}

	public void setLongUDF3(long longUDF3) {

		this.longUDF3 = longUDF3;
	}

	public void setStringUDF1(String stringUDF1) {

		this.stringUDF1 = stringUDF1;
	}

	public void setStringUDF2(String stringUDF2) {

		this.stringUDF2 = stringUDF2;
	}

	public void setStringUDF3(String stringUDF3) {

		this.stringUDF3 = stringUDF3;
	}
}
