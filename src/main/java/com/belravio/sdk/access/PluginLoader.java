/*
 * Hands out implementations of the plugin interfaces. Account ones come from AccountPlugin,
 * billing ones from BillingPlugin and reporting ones from ReportPlugin, with a new instance on
 * every call. getInstance keeps one loader but replaces the static activity on every call.
 * loadCashier, loadLlePay, loadPluginConfig and upCrash use whichever activity was passed last, so
 * getInstance must be called before them.
 */
package com.belravio.sdk.access;

import android.app.Activity;

import com.belravio.sdk.access.helper.ConfigLoader;
import com.belravio.sdk.access.helper.Helper;
import com.belravio.sdk.access.plugin.AccountPlugin;
import com.belravio.sdk.access.plugin.BillingPlugin;
import com.belravio.sdk.access.plugin.ReportPlugin;
import com.belravio.sdk.access.ri.IBindEmail;
import com.belravio.sdk.access.ri.ICashier;
import com.belravio.sdk.access.ri.ILogin;
import com.belravio.sdk.access.ri.ILogon;
import com.belravio.sdk.access.ri.IPhone;
import com.belravio.sdk.access.ri.hush.IAchieveLLE;
import com.belravio.sdk.access.ri.hush.IAnalysis;
import com.belravio.sdk.access.ri.hush.IInstalledReport;
import com.belravio.sdk.access.ri.hush.ILlePay;
import com.belravio.sdk.access.ri.hush.IUpdatePlugin;

import java.io.IOException;

/**
 * 插件加载: 记住调用的 Activity, 分发各插件接口的实现
 */
public final class PluginLoader implements IPrototype {
	private static PluginLoader loader = null;
	/**
	 * Overwritten by each getInstance call, not only the first.
	 */
	private static Activity activity = null;

	public static PluginLoader getInstance(Activity _activity) {
		if (loader == null) {
			loader = new PluginLoader();
		}
		activity = _activity;
		return loader;
	}

	private PluginLoader() {
	}

	public static ILogin loadLogin() {
		return new AccountPlugin();
	}

	public static ILogon loadLogon() {
		return new AccountPlugin();
	}

	public static IBindEmail loadBindEmail() {
		return new AccountPlugin();
	}

	public static IPhone loadPhone() {
		return new AccountPlugin();
	}

	public static ICashier loadCashier() {
		return new BillingPlugin(activity);
	}

	public static ILlePay loadLlePay() {
		return new BillingPlugin(activity);
	}

	public static IAnalysis loadAnalysis() {
		return new ReportPlugin();
	}

	public static IInstalledReport loadInstalledReport() {
		return new ReportPlugin();
	}

	public static IUpdatePlugin loadUpdatePlugin() {
		return new ReportPlugin();
	}

	public static IAchieveLLE loadAchieveLLE() {
		return new ReportPlugin();
	}

	/**
	 * 读取插件配置 (assets/gh_config)
	 */
	public static void loadPluginConfig() {
		try {
			// Fills ConfigLoader's static fields from the asset gh_config. If the asset cannot be
			// opened or read, the stack trace is printed and the fields keep their earlier values.
			ConfigLoader.load(activity.getAssets().open("gh_config"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上报崩溃信息
	 */
	public static void upCrash() {
		new ReportPlugin().upCrash(activity);
	}

	/**
	 * 取消自动登录: 用户文件保留用户, 自动登录标记置 0
	 */
	public static void cancelAutoLogon() {
		// The user file holds colon-separated fields, and an empty string means nothing is
		// rewritten. Fields 0 and 1 pass through, field 2 becomes a boolean by comparison with
		// "1", and the last argument is false. E.g. "a:b:1:1" is written back as ("a", "b", true,
		// false). Content with fewer than three fields throws.
		String info = Helper.readUserFile();
		if (!"".equals(info)) {
			String[] fields = info.split(":");
			Helper.writeUserFile(fields[0], fields[1], "1".equals(fields[2]), false);
		}
	}
}
