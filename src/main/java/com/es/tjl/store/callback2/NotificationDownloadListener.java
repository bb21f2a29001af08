/*
 * Download listener whose only working step is on completion, where it either installs the
 * downloaded APK at once or posts a tap-to-install notification; start, progress, pause and error
 * are empty for subclasses to fill in. The context field, set by the one-argument constructor,
 * drives both paths. Direct install is chosen only when DeviceUtil reports the app as a system app
 * and installs as not restricted; otherwise the notification is built from the APK's own icon and
 * the file name.
 */
package com.es.tjl.store.callback2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.es.app.R;
import com.es.appstore.util.DeviceUtil;
import com.es.appstore.util.FileBitmapUtils;
import com.es.tjl.store.callback.DownloadListener2;
import com.es.tjl.store.filedown.DownInfo;

import java.io.File;

public abstract class NotificationDownloadListener implements DownloadListener2 {

    public Context context;

    public NotificationDownloadListener() {
    }

    public NotificationDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(DownInfo downloadInfo) {

    }

    @Override
    public void onComplete(DownInfo downloadInfo, File file) {
        // A listener built with the no-argument constructor has no context, so completion is
        // ignored here unless the public field is assigned later.
        if(context==null||downloadInfo==null)return;
        if (DeviceUtil.isSystemApp(context, context.getPackageName()) && !DeviceUtil.isInstallRestricted(context)) {
            FileBitmapUtils.installApk(context ,file);
        } else {
            //进入到状态栏通知安装
            showInstallNotification(context, downloadInfo, file);
        }
    }

    @Override
    public void onError(Throwable throwable,
                        int requetsCode,String requestMsg, DownInfo downloadInfo) {

    }

    @Override
    public void onProgress(long totalSize, long currentSize, DownInfo downloadInfo) {

    }

    @Override
    public void onPause(DownInfo downloadInfo) {

    }


    public void showInstallNotification(Context context, DownInfo downloadInfo, File file) {
        Bitmap bitmap= FileBitmapUtils.getApkIcon(context,file.getPath());
        // If the rounded icon comes back null, the large icon falls back to the eslogo drawable
        // below.
        bitmap=FileBitmapUtils.toRoundedBitmap(bitmap);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.eslogo)
                .setContentTitle(file.getName())
                .setContentText("点击安装")
                .setTicker(file.getName()+"下载完成")
                .setLargeIcon(bitmap==null?BitmapFactory.decodeResource(context.getResources(),R.drawable.eslogo):bitmap)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);

        builder.setVisibility(Notification.VISIBILITY_PUBLIC);

        //延迟意图

        Intent innerIntent;
        innerIntent = new Intent(Intent.ACTION_VIEW);
        innerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        innerIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

        // Request code and flags are both 0, but the Intent data holds the file Uri, so different
        // files still give distinct PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, innerIntent, 0);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Using the DownInfo key id as the notification id means a second completion of the same
        // download replaces its notification instead of adding one.
        manager.notify(downloadInfo.getKeyId(), builder.build());
    }
}
