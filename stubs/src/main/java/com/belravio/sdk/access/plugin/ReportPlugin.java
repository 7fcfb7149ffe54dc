/*
 * Stand-in for the platform's report plug-in (gh_plugin.jar) and the statistics, install-report,
 * plug-in update and crash-report servers behind it, which are not part of this project. Reports
 * are recorded on the device and logged; there is never a newer plug-in and nothing to send.
 */
package com.belravio.sdk.access.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.belravio.sdk.access.entity.LocalInfo;
import com.belravio.sdk.access.ri.hush.IAchieveLLE;
import com.belravio.sdk.access.ri.hush.IAnalysis;
import com.belravio.sdk.access.ri.hush.IInstalledReport;
import com.belravio.sdk.access.ri.hush.IUpdatePlugin;

public class ReportPlugin implements IAnalysis, IInstalledReport, IUpdatePlugin, IAchieveLLE {
	private static final String TAG = "ReportPlugin";

	/**
	 * 在线统计
	 */
	@Override
	public boolean submit(Activity activity, String key) {
		if (key == null || "".equals(key)) {
			return false;
		}
		Log.i(TAG, "online " + key);
		return activity.getSharedPreferences("gh_reports", Context.MODE_PRIVATE).edit()
				.putLong("online." + key, System.currentTimeMillis()).commit();
	}

	/**
	 * 安装上报
	 */
	@Override
	public void submit(Activity activity) {
		LocalInfo info = new LocalInfo();
		info.fill(activity);
		String report = info.getAppid() + ":" + info.getCpid() + ":" + info.getPub() + ":" + info.getImei();
		Log.i(TAG, "installed " + report);
		activity.getSharedPreferences("gh_reports", Context.MODE_PRIVATE).edit()
				.putString("installed", report).commit();
	}

	@Override
	public void update(Activity activity, String pluginVersion) {
		Log.i(TAG, "plug-in " + pluginVersion + " is the newest");
	}

	@Override
	public void achieve(Activity activity) {
	}

	public void upCrash(Activity activity) {
	}
}
