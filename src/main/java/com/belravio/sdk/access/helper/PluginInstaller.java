/*
 * Prepares storage and the plugin jar each time an activity calls initPlugin, which must run first
 * because it stores the activity the private helpers use. It ensures an updates folder in the app
 * data directory and creates media subfolders on external storage when that storage is mounted. If
 * no gh_plugin.jar is in private files yet, it copies the bundled one from assets. Otherwise, when
 * a newer jar is waiting in updates, it swaps that jar in and empties updates.
 */
package com.belravio.sdk.access.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PluginInstaller {
	private Activity activity = null;

	public final void initPlugin(Activity _activity) {
		activity = _activity;

		// 创建文件下载存放目录
		String dataDir = activity.getApplicationInfo().dataDir;
		// A replacement gh_plugin.jar is looked for here by the else branch below.
		File file = new File(dataDir + "/updates");
		if (!file.exists()) {
			file.mkdir();
		}

		if (Helper.isExternalStorageMounted()) { // SD卡存在，则优先创建sdcard文件夹
			// 文件夹目录
			final String sdcardPath = Environment
					.getExternalStorageDirectory().getAbsolutePath();// 获取外部存储目录即
																		// SDCard
			File ghFileApk = new File(sdcardPath + "/gaohong/apk"); // APK文件
			File ghFileTemp = new File(sdcardPath + "/gaohong/temp"); // 临时文件
			File ghFileIcon = new File(sdcardPath + "/gaohong/icon"); // 图标文件
			File ghFilePic = new File(sdcardPath + "/gaohong/pic"); // 图片文件
			File ghFileUser = new File(sdcardPath + "/gaohong/user"); // 用户文件
			ghFileApk.mkdirs();
			ghFileTemp.mkdirs();
			ghFileIcon.mkdirs();
			ghFilePic.mkdirs();
			ghFileUser.mkdirs();
		}

		// getFileStreamPath points into getFilesDir, so a missing jar there means the copy from
		// assets has not yet succeeded.
		if (!activity.getFileStreamPath("gh_plugin.jar").exists()) {
			try {
				copyPluginFromAssets();
			} catch (IOException e) {
				e.printStackTrace();
				// A half-written copy would pass the exists() check above on every later start.
				activity.deleteFile("gh_plugin.jar");
			}
		} else {
			file = new File(activity.getApplicationInfo().dataDir + "/updates"
					+ File.separator + "gh_plugin.jar");
			if (file.exists()) {
				// Old jars are deleted first, including the current gh_plugin.jar, so that the
				// rename target is free.
				deleteOldPlugins();
				file.renameTo(new File(activity.getFilesDir() + File.separator
						+ "gh_plugin.jar"));
				deleteUpdateFiles();
			}
		}
	}

	/**
	 * 把gh_plugin.jar拷到应用的files目录中.
	 * 
	 * @throws IOException
	 */
	private void copyPluginFromAssets() throws IOException {
		InputStream inputStream = activity.getAssets().open("gh_plugin.jar");
		FileOutputStream fsOutputStream = activity.openFileOutput(
				"gh_plugin.jar", Context.MODE_PRIVATE);

		// Copies in 1 KB chunks until read returns -1 at end of stream.
		byte[] buffer = new byte[1024];
		int read = -1;
		while ((read = inputStream.read(buffer)) != -1) {
			fsOutputStream.write(buffer, 0, read);
		}

		fsOutputStream.flush();
		fsOutputStream.close();
		inputStream.close();
	}

	// 查询files目录，删除所有包含gh_plugin字样的文件
	private void deleteOldPlugins() {
		File filesDir = activity.getFilesDir();
		File[] files = filesDir.listFiles();

		for (File file : files) {
			final String fname = file.getName();
			// A substring match, so names such as "gh_plugin.jar.bak" are deleted too.
			if (fname.contains("gh_plugin")) {
				file.delete();
			}
		}
	}

	// 查询updates目录，删除所有的文件
	private void deleteUpdateFiles() {
		String dataDir = activity.getApplicationInfo().dataDir;

		File filesDir = new File(dataDir + "/updates");
		File[] files = filesDir.listFiles();
		// Deletes only the direct children of updates.
		for (File file : files) {
			file.delete();
		}
	}
}
