/*
 * Wrapper over android.util.Base64 with NO_WRAP, so encoded text is a single line with no line
 * breaks.
 */
package com.belravio.sdk.access.encryption;

/**
 * 用户文件 (user.dat) 的编码: 一行 Base64, 不换行
 */
public final class Base64 {

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String data) {
		return android.util.Base64.decode(data, android.util.Base64.NO_WRAP);
	}
}
