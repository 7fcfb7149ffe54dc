/*
 * Gathers facts about the running app and device into one object: fill reads application
 * meta-data, a publisher properties asset, telephony ids, the Wi-Fi MAC address, screen metrics,
 * the build model and SDK level, and package version data. Fields that fill never touches (appkey,
 * guid, ip, installedpath, phone_number, typeId, sdkUpdateVersion) change only through their
 * setters. Getters return stored values unchanged, except getPhonemodel. Until fill or a setter
 * runs, os is "android", debug is "1", and width, height and versionCode are -1.
 */
package com.belravio.sdk.access.entity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.belravio.sdk.access.IPrototype;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class LocalInfo implements IPrototype {
	// 游戏ID
	private String appid = null;
	// 发布渠道
	private String pub = null;
	// 密匙
	private String appkey = null;
	// 终端guid
	private String guid = null;
	// 终端imei
	private String imei = null;
	// 终端imsi
	private String imsi = null;
	// 渠道号
	private String cpid = null;
	// ip
	private String ip = null;
	// mac
	private String mac = null;
	// 安装路径
	private String installedpath = null;
	// 电话号码
	private String phone_number = null;
	// 应用包名
	private String packageName = null;
	// 应用版本号
	private String versionName = null;
	// 应用Code
	private int versionCode = -1;
	// sdk版本号
	private String sdkVersion = null;
	// sdk升级版本号
	private String sdkUpdateVersion = null;
	// 平台
	private String os = "android";
	// 接入平台版本
	private String osversion = null;
	// 设备型号
	private String phonemodel = null;
	// 宽度
	private int width = -1;
	// 高度
	private int height = -1;
	// 密度
	private String density = "";
	// 游戏类型.
	private String typeId = "";
	// 是否调试渠道
	private String debug = "1";

	/**
	 * Needs a live Activity for its window manager, assets and system services; each step
	 * overwrites its own fields, so calling it again refreshes them. It catches package-lookup and
	 * asset failures, but other platform exceptions propagate, such as SecurityException when the
	 * telephony reads lack permission.
	 */
	public void fill(Activity pActivity) {
		TelephonyManager telephonyManager = (TelephonyManager) pActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		pActivity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		// Stays null if the package lookup fails, which lets the null test below skip the
		// meta-data fields.
		ApplicationInfo app = null;
		try {
			app = pActivity.getPackageManager().getApplicationInfo(
					pActivity.getPackageName(), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// Concatenating with "" turns a missing meta-data key into the text "null", never a null
		// reference. Without any meta-data the three fields keep their earlier value.
		if (app != null && app.metaData != null) {
			setAppid(app.metaData.get("APP_ID") + "");
			setCpid(app.metaData.get("APP_CPID") + "");
			// APP_DEBUG is copied only when present, so if the key is missing debug keeps its
			// previous value, initially "1".
			if (app.metaData.get("APP_DEBUG") != null)
				setDebug(app.metaData.get("APP_DEBUG") + "");
		}
		Properties properties = new Properties();
		try {
			// If the gh_publisher asset is missing or unreadable, the catch sets pub to empty
			// text; a readable file with no pub key instead yields the text "null" through the
			// concatenation.
			InputStream publisher = pActivity.getAssets().open("gh_publisher");
			properties.load(publisher);
			publisher.close();
			setPub(properties.getProperty("pub") + "");
		} catch (IOException e) {
			setPub("");
		}
		// A null device id is replaced by a fixed fifteen-character placeholder, so imei is never
		// null after fill; imsi below is handled the same way.
		String pIMEI = telephonyManager.getDeviceId();
		if (pIMEI != null) {
			setImei(pIMEI);
		} else {
			setImei("000000000000000");
		}
		String imsi = telephonyManager.getSubscriberId();
		if (imsi != null) {
			setImsi(imsi);
		} else {
			setImsi("000000000000000");
		}
		// Stores whatever the Wi-Fi connection info reports, which may be null; unlike imei and
		// imsi, no placeholder is substituted.
		setMac(((WifiManager) pActivity.getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo().getMacAddress());
		setWidth(displayMetrics.widthPixels);
		setHeight(displayMetrics.heightPixels);
		// Density is stored as its float text; for example 1.5f becomes "1.5".
		setDensity(displayMetrics.density + "");
		setPhonemodel(Build.MODEL);
		setOsversion(Build.VERSION.SDK);
		setPackageName(pActivity.getApplicationInfo().packageName);
		try {
			// Package info is fetched once per field; if a lookup fails the catch swallows it and
			// any field not yet assigned keeps its previous value, so versionCode stays -1 on a
			// first fill.
			setVersionName(pActivity.getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName);
			setVersionCode(pActivity.getPackageManager().getPackageInfo(
					getPackageName(), 0).versionCode);
		} catch (NameNotFoundException e) {
		}
		// Runs last, setting sdkVersion to "2" whenever fill gets this far.
		setSdkVersion("2");
	}
	
	public String getAppid() {
		return this.appid;
	}

	public String getAppkey() {
		return this.appkey;
	}

	public String getCpid() {
		return this.cpid;
	}

	public String getDebug() {
		return this.debug;
	}

	public String getDensity() {
		return this.density;
	}

	public String getGuid() {
		return this.guid;
	}

	public int getHeight() {
		return this.height;
	}

	public String getImei() {
		return this.imei;
	}

	public String getImsi() {
		return this.imsi;
	}

	public String getInstalledpath() {
		return this.installedpath;
	}

	public String getIp() {
		return this.ip;
	}

	public String getMac() {
		return this.mac;
	}

	public String getOs() {
		return this.os;
	}

	public String getOsversion() {
		return this.osversion;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public String getPhone_number() {
		return this.phone_number;
	}

	public String getPhonemodel() {
		// Needs phonemodel to have been set by fill or setPhonemodel; while it is null this throws
		// NullPointerException. Example: "Model A 1" is returned as "Model_A_1".
		return this.phonemodel.replace(" ", "_");
	}

	public String getPub() {
		return this.pub;
	}

	public String getSdkUpdateVersion() {
		return this.sdkUpdateVersion;
	}

	public String getSdkVersion() {
		return this.sdkVersion;
	}

	public String getTypeId() {
		return this.typeId;
	}

	public int getVersionCode() {
		return this.versionCode;
	}

	public String getVersionName() {
		return this.versionName;
	}

	public int getWidth() {
		return this.width;
	}

	public void setAppid(String s) {
		this.appid = s;
	}

	public void setAppkey(String s) {
		this.appkey = s;
	}

	public void setCpid(String s) {
		this.cpid = s;
	}

	public void setDebug(String s) {
		this.debug = s;
	}

	public void setDensity(String s) {
		this.density = s;
	}

	public void setGuid(String s) {
		this.guid = s;
	}

	public void setHeight(int s) {
		this.height = s;
	}

	public void setImei(String s) {
		this.imei = s;
	}

	public void setImsi(String s) {
		this.imsi = s;
	}

	public void setInstalledpath(String s) {
		this.installedpath = s;
	}

	public void setIp(String s) {
		this.ip = s;
	}

	public void setMac(String s) {
		this.mac = s;
	}

	public void setOs(String s) {
		this.os = s;
	}

	public void setOsversion(String s) {
		this.osversion = s;
	}

	public void setPackageName(String s) {
		this.packageName = s;
	}

	public void setPhone_number(String s) {
		this.phone_number = s;
	}

	public void setPhonemodel(String s) {
		this.phonemodel = s;
	}

	public void setPub(String s) {
		this.pub = s;
	}

	public void setSdkUpdateVersion(String s) {
		this.sdkUpdateVersion = s;
	}

	public void setSdkVersion(String s) {
		this.sdkVersion = s;
	}

	public void setTypeId(String s) {
		this.typeId = s;
	}

	public void setVersionCode(int s) {
		this.versionCode = s;
	}

	public void setVersionName(String s) {
		this.versionName = s;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
