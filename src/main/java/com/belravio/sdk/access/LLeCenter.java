package com.belravio.sdk.access;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.belravio.sdk.access.callback.ICallback;
import com.belravio.sdk.access.callback.IPayCallback;
import com.belravio.sdk.access.entity.PaymentEntity;
import com.belravio.sdk.access.entity.UserEntity;
import com.belravio.sdk.access.helper.ConfigLoader;
import com.belravio.sdk.access.helper.Helper;
import com.belravio.sdk.access.helper.PluginInstaller;

import java.io.File;

/**
 * SDK 核心部件,对外提供的调用接口
 */
public class LLeCenter implements IPrototype {
	protected static final String LLEPAY_RESULT_MSG = "llepay_result_msg";

	public static String FROM = "0";
	
	
	private static LLeCenter center = null;

	/**
	 * 获取实例
	 * 	实例入口
	 * @return LLeCenter 单例
	 */
	public static LLeCenter getInstance() {
		if (center == null) {
			center = new LLeCenter();
		}
		return center;
	}

	/**
	 * 构造函数(私有)
	 */
	private LLeCenter() {
	}

	/**
	 * 内部验证处理逻辑
	 * @param activity 上下文环境
	 */
	private void achieveLLE(final Activity activity) {
		PluginLoader.getInstance(activity);
		PluginLoader.loadAchieveLLE().achieve(activity);
	}

	/**
	 * 外部调用
	 * @param activity 上下文环境
	 * @param type 调用类型
	 */
	private void externalCall(Activity activity, int type) {
		externalCall(activity, type, null);
	}

	/**
	 * 调用到外部程序，未安装时尝试安装本地安装包
	 * @param activity 上下文环境
	 * @param type 调用类型
	 * @param var 参数
	 */
	private void externalCall(Activity activity, int type, Object... var) {
		String packageName = ConfigLoader.packageName;
		PackageManager pm = activity.getPackageManager();
		try {
			pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			ComponentName cn = new ComponentName(packageName, packageName + ".RedirectActivity");
			Intent intent = new Intent();
			if (var != null) {
				intent.putExtra("obj", var);
			}

			intent.putExtra("type", type);
			intent.setComponent(cn);
			intent.setAction(Intent.ACTION_VIEW);
			activity.startActivity(intent);
		} catch (PackageManager.NameNotFoundException e) {
			String pathRoot = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			File file = new File(pathRoot + "/gaohong/apk" + File.separator
					+ ConfigLoader.apkName);
			// The folder is writable by any app, so only an archive of the companion app's own
			// package goes to the installer. A missing or unreadable file gives no archive info.
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
			if (archive != null && packageName.equals(archive.packageName)) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()),
						"application/vnd.android.package-archive");
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(i);
			}
		}
	}

	/**
	 * 初始化内部工程
	 * @param activity 上下文环境
	 */
	private void init(Activity activity) {
		PluginInstaller pi = new PluginInstaller();
		pi.initPlugin(activity);
		PluginLoader.getInstance(activity);
		PluginLoader.loadPluginConfig();
		report_installed(activity);
		achieveLLE(activity);
		updatePlugin(activity);
		PluginLoader.getInstance(activity);
		PluginLoader.upCrash();
	}

	/**
	 * 内部验证处理逻辑
	 * @param activity 上下文环境
	 */
	private void matchURL(final Activity activity) {
		PluginLoader.getInstance(activity);
		PluginLoader.loadPluginConfig();
	}

	/**
	 * 上报安装信息
	 * @param activity 上下文环境
	 */
	private void report_installed(Activity activity) {
		PluginLoader.getInstance(activity);
		PluginLoader.loadInstalledReport().submit(activity);
	}

	/**
	 * 崩溃信息上报
	 * @param activity 上下文环境
	 */
	private void upCrash(Activity activity) {
		PluginLoader.getInstance(activity);
		PluginLoader.upCrash();
	}

	/**
	 * 更新插件
	 * @param activity 上下文环境
	 */
	private void updatePlugin(final Activity activity) {
		PluginLoader.getInstance(activity);
		PluginLoader.loadUpdatePlugin().update(activity, "2");
	}

	/**
	 * 取消自动登录
	 * @param activity 上下文环境
	 */
	public void cancelAutoLogon(Activity activity) {
		PluginLoader.getInstance(activity);
		PluginLoader.cancelAutoLogon();
	}
	
	/**
	 * 启动 LLe Hub
	 * @param activity 上下文环境
	 * @param user 用户信息
	 * @param payment 交易实体类
	 */
	public void cashier(Activity activity, UserEntity user, PaymentEntity payment) {
		Intent i = new Intent(activity, LleCashierActivity.class);
		i.putExtra(LleCashierActivity.INTENT_PARAME_PAYMENT, payment);
		i.putExtra(LleCashierActivity.INTENT_PARAME_USER, user);
		LleCashierActivity.callback = null;
		activity.startActivityForResult(i, 1);
	}

	/**
	 * 启动 LLe Hub 收银台
	 * @param activity 上下文环境
	 * @param user 用户信息
	 * @param payment 交易实体类
	 * @param callback 回调函数,启动 Intent 处理
	 */
	public void cashier(Activity activity, UserEntity user,
			PaymentEntity payment, IPayCallback callback) {
		Intent i = new Intent(activity, LleCashierActivity.class);
		i.putExtra(LleCashierActivity.INTENT_PARAME_PAYMENT, payment);
		i.putExtra(LleCashierActivity.INTENT_PARAME_USER, user);
		LleCashierActivity.callback = callback;
		activity.startActivity(i);
	}

	/**
	 * 清理快捷菜单(浮动按钮)
	 */
	public void cleanShortcutMenu() {
		FloatLogoManager flm = FloatLogoManager.getInstance();
		flm.hide();
	}

	/**
	 * 找回密码
	 * @param activity 上下文环境
	 */
	protected void findPwd(Activity activity) {
		externalCall(activity, 1);
	}

	/**
	 * 找回用户名
	 * @param activity 上下文环境
	 */
	protected void findUserName(Activity activity) {
		externalCall(activity, 0);
	}

	/**
	 * 内部初始化
	 * @param activity 上下文环境
	 */
	public void initialize_sdk(Activity activity) {
		init(activity);
	}

	/**
	 * 安全中心
	 * @param activity 上下文环境
	 * @param user 用户参数
	 */
	protected void jump2Security(Activity activity, UserEntity user) {
		externalCall(activity, 4, user.getUserid());
	}

	/**
	 * 跳转到用户信息
	 * @param activity 上下文环境
	 * @param user 用户参数
	 */
	protected void jump2UserCenter(Activity activity, UserEntity user) {
		externalCall(activity, 2, user);
	}

	/**
	 * 登入
	 * @param activity 上下文环境
	 * @param user 用户实体
	 * @param callback 回调函数
	 */
	public void login(Activity activity, UserEntity user, ICallback callback) {
		Helper helper = new Helper();
		if (!helper.checkUsernameWithCallback(activity, user.getUsername(), callback))
			return;

		if (!helper.checkPasswordMatchWithCallback(activity, user.getPwd(), user.getPwd(), callback)) {
			return;
		}

		PluginLoader.getInstance(activity);
		PluginLoader.loadLogin().login(activity, user, callback);

	}

	/**
	 * 注册/登入
	 * @param activity 上下文环境
	 * @param user 用户实体
	 * @param callback 回调函数
	 */
	public void logon(Activity activity, UserEntity user, ICallback callback) {
		Helper helper = new Helper();
		if (!helper.checkUsernameWithCallback(activity, user.getUsername(), callback))
			return;

		if (!helper.checkPasswordMatchWithCallback(activity, user.getPwd(), user.getPwd(), callback)) {
			return;
		}

		PluginLoader.getInstance(activity);
		PluginLoader.loadLogon().logon(activity, user, callback);

	}

	/**
	 * 充值(跳转到外部充值界面)
	 * @param activity 上下文环境
	 * @param user 用户实体
	 */
	protected void recharge(Activity activity, UserEntity user){
		externalCall(activity, 3, user);
	}

	/**
	 * 显示快捷菜单(悬浮按钮)
	 * @param activity 上下文环境
	 */
	public void showShortcutMenu(final Activity activity) {
		FloatLogoManager flm = FloatLogoManager.getInstance();
		flm.attach(activity);
	}

	/**
	 * 提交绑定信息
	 * @param activity 上下文环境
	 * @param user 用户实体
	 * @param mobile 手机号码
	 * @param callback 回调函数
	 */
	public void submitBindInfo(Activity activity, UserEntity user,
			String mobile, ICallback callback) {
		Helper helper = new Helper();
		if (!helper
				.checkPhoneNumberWithCallback(activity, mobile, callback))
			return;
		PluginLoader.getInstance(activity);
		String nickname = "";
		PluginLoader.loadPhone().submit(activity, user, mobile, nickname, callback);
	}

	/**
	 * 在线统计上报
	 * @param activity 上下文环境
	 * @param key 上报参数
	 */
	public boolean updateOnline(Activity activity, String key) {
		PluginLoader.getInstance(activity);
		return PluginLoader.loadAnalysis().submit(activity, key);
	}
}
