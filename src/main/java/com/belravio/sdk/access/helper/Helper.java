/*
 * Checks login, registration and card form fields, and saves the remembered user record on
 * external storage. Each check reports its first failure either as a short Toast or through
 * ICallback.fail. The failure text comes from a string resource looked up by name through
 * showMessage and findViewByResName. writeUserFile and readUserFile share the path built by
 * userFile, so readUserFile returns the decoded line that writeUserFile last wrote.
 */
package com.belravio.sdk.access.helper;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Environment;
import android.widget.Toast;

import com.belravio.sdk.access.callback.ICallback;
import com.belravio.sdk.access.encryption.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Helper {

	public Helper() {

	}

	/**
	 * 检查外部卡是否加载.
	 */
	protected static boolean isExternalStorageMounted() {
		// A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it counts as not mounted here.
		return (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED));
	}

	public static boolean isEmailValid(String email) {

        Pattern p = Pattern.compile("([a-zA-Z0-9_]){2,10}@([a-zA-Z0-9_]){2,10}(\\.([a-zA-Z0-9]){2,}){1,4}");

        Matcher m = p.matcher(email);
        return m.find();
    }
	
	
	public static String readUserFile() {
		// Stays empty when the file does not exist or reading it throws IOException.
		String user = "";
		File file = userFile();
		if (file.exists()) {
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
				// Only the first line is decoded, which matches the single line that writeUserFile
				// writes.
				String line = bufferedReader.readLine();
				// Decodes with the platform default charset, the same one line.getBytes() in
				// writeUserFile encodes with.
				String decoded = new String(Base64.decode(line));
				bufferedReader.close();
				user = decoded;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return user;
	}

	private static File userFile() {
		String sdcardPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();// 获取外部存储目录即 SDCard
		// java.io.File collapses the doubled separator, so this resolves to user.dat inside the
		// user folder that PluginInstaller.initPlugin also creates.
		return new File(new StringBuilder(sdcardPath)
		.append(File.separator).append("/gaohong/user").append(File.separator)
		.append("user.dat").toString()); // 文件
	}

	/**
	 * 写用户文件: 一行 Base64 "用户名:密码:记住密码(1/0):自动登录(1/0)", 不记住密码时不存密码
	 */
	public static void writeUserFile(String username, String pwd, boolean savePwd, boolean autoLogon) {
		File file = userFile();
		// The mkdirs result is ignored; if the folder still cannot be made, FileWriter throws
		// IOException, which is caught below.
		file.getParentFile().mkdirs();
		// Example: ("bob123", "pw", false, true) gives "bob123::0:1", with the password left out
		// because savePwd is false.
		String line = username + ":" + (savePwd ? pwd : "") + ":" + (savePwd ? "1" : "0") + ":" + (autoLogon ? "1" : "0");
		try {
			// FileWriter truncates any existing file, so each call replaces the whole record.
			FileWriter writer = new FileWriter(file);
			writer.write(Base64.encode(line.getBytes()));
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static boolean isUsernameValid(String _username) {

		// Anchored, 6 to 20 letters, digits or underscores: "abc12" (5 characters) fails and
		// "abc_123" passes.
		Pattern p = Pattern.compile("^[a-zA-Z0-9_]{6,20}$");

		Matcher m = p.matcher(_username);
		return m.find();
	}

	/**
	 * Checks null or empty first, then the format. Each failure calls _callback.fail once and
	 * returns false; the callback is not called on success.
	 */
	public final boolean checkUsernameWithCallback(Activity _activity,
			String _username, ICallback _callback) {
		if (_username == null || "".equals(_username)) {
			_callback.fail(showMessage(_activity, "lle_toast_msg_username_not_null_str"));
			return false;
		} else if (!isUsernameValid(_username)) {
			_callback.fail(showMessage(_activity, "lle_toast_msg_format_fail_str"));
			return false;
		}
		return true;
	}

	/**
	 * Runs three checks in order and shows a Toast only for the first one that fails. A null
	 * _password2 fails the equality check and gets the mismatch message.
	 */
	public final boolean checkPasswordMatch(Activity _activity, String _password,
			String _password2) {
		if (_password == null || "".equals(_password)) {
			Toast.makeText(_activity,
					showMessage(_activity, "lle_toast_msg_pwd_not_null_str"),
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (!isUsernameValid(_password)) {
			Toast.makeText(_activity,
					showMessage(_activity, "lle_toast_msg_format_fail_str"),
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (!_password.equals(_password2)) {
			Toast.makeText(_activity,
					showMessage(_activity, "lle_toast_msg_pwd_disaccord_str"),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Same three checks as checkPasswordMatch, but failures go to _callback.fail instead of a
	 * Toast.
	 */
	public final boolean checkPasswordMatchWithCallback(Activity _activity,
			String _password, String _password2, ICallback _callback) {
		if (_password == null || "".equals(_password)) {
			_callback.fail(showMessage(_activity, "lle_toast_msg_pwd_not_null_str"));
			return false;
		} else if (!isUsernameValid(_password)) {
			 _callback.fail(showMessage(_activity, "lle_toast_msg_format_fail_str"));
			return false;
		} else if (!_password.equals(_password2)) {
			_callback.fail(showMessage(_activity, "lle_toast_msg_pwd_disaccord_str"));
			return false;
		}
		return true;
	}

	public final boolean checkCardNoNotEmpty(Activity _activity, String cardNo) {
		// Only null or "" is rejected; a string of spaces passes.
		if (cardNo == null || "".equals(cardNo)) {
			Toast.makeText(_activity,
					showMessage(_activity, "lle_toast_msg_cardno_not_null_str"),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public final boolean checkCardPwdNotEmpty(Activity _activity, String cardPwd) {
		if (cardPwd == null || "".equals(cardPwd)) {
			Toast.makeText(_activity,
					showMessage(_activity, "lle_toast_msg_cardpwd_not_null_str"),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public final boolean checkCardMoneyNotEmpty(Activity _activity, String cardMoney) {
		if (cardMoney == null || "".equals(cardMoney)) {
			Toast.makeText(
					_activity,
					showMessage(_activity,
							"lle_toast_msg_cardmoney_not_null_str"),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public final boolean checkPhoneNumberWithCallback(Activity _activity, String phoneNumber,
			ICallback _callback) {
		boolean bResult = true;
		// A null or empty number fails without reaching the pattern.
		if (phoneNumber == null || "".equals(phoneNumber)) {
			_callback.fail(showMessage(_activity, "lle_toast_msg_phone_not_null_str"));
			return false;
		} else {
			// Eleven digits starting with 1: "13800000000" passes, while "23800000000" and the
			// ten-digit "1380000000" fail.
			Pattern p = Pattern.compile("^[1][0-9]{10}$");
			Matcher m = p.matcher(phoneNumber);
			bResult = m.find();
			if (bResult == false) {
				_callback.fail(showMessage(_activity, "lle_toast_msg_phone_format_fail_str"));
			}
		}
		return bResult;
	}

	public int findViewByResName(Activity _activity, String _type, String _name) {
		Resources resources = _activity.getResources();
		// Returns 0 when the app package has no resource of that type and name. It works for any
		// resource type, not only views.
		return resources.getIdentifier(_name, _type, _activity.getPackageName());
	}

	public String showMessage(Activity _activity, String _name) {
		int messageResId = findViewByResName(_activity, "string", _name);
		// When the name is not found, the id is 0, and getString(0) throws
		// Resources.NotFoundException instead of returning a default.
		return _activity.getResources().getString(messageResId);
	}
}
