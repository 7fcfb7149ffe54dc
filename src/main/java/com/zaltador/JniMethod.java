/*
 * Declares a native method that passes a passport and password string to native code.
 */
package com.zaltador;

public class JniMethod {
	
	public static native void SetUserPassportAndPassword(String pUserPassport,String pUserPassword);

}
