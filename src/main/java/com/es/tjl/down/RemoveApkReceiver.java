/*
 * Deletes a downloaded APK once the system reports that its package was installed or replaced. The
 * package is looked up in installedList, which SuccessUiTask fills, so only APKs recorded in the
 * running process are found.
 */
package com.es.tjl.down;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dh.logsdk.log.Log;
import com.es.tjl.entities.AppInstallInfo;

import java.io.File;

public class RemoveApkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {//安装成功 或 覆盖安装成功
			// The data string has the form package:name, and substring(8) cuts off the
			// eight-character package: prefix.
			String packageName = intent.getDataString().substring(8);//得到程序包名
			Log.v("安装了:" + packageName + " 包名的程序");
			AppInstallInfo appinstallinfo = DownLoadServer.findInstallInfo(packageName);
			if (appinstallinfo != null) {
				File apkFile = appinstallinfo.getApkFile();
				if (apkFile != null && apkFile.exists()) {
					if (apkFile.delete()) {
						Log.d("delete apk success packageName:" + packageName);
					} else {
						Log.e("delete apk fail packageName:" + packageName);
					}
				}
			}
		}
	}
}
