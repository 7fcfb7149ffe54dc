/*
 * Reads packageName and apkName from a properties stream into static fields and then closes the
 * stream. A key that is absent sets its field to null, replacing any earlier value.
 */
package com.belravio.sdk.access.helper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 插件配置: 平台客户端的包名及其安装包文件名
 */
public final class ConfigLoader {
	public static String packageName = null;
	public static String apkName = null;

	public static void load(InputStream in) throws IOException {
		Properties properties = new Properties();
		properties.load(in);
		in.close();
		packageName = properties.getProperty("packageName");
		apkName = properties.getProperty("apkName");
	}
}
