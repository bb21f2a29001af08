package com.es.appstore.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.es.tjl.app.PreferenceStore;

/**
 * Posts and cancels the app's status bar notifications. Keeps only the application context, so a
 * passed Activity is not retained by the static instance (made again for another application).
 * From Android 8 every notification needs a channel; the channels are created on first use.
 */
public class NotificationHelper {

    /** Channel of the push and download notices. */
    private static final String NOTICE_CHANNEL = "tjl_notice";

    /** Id of the notice posted by showEmptyNotification. */
    private static final int EMPTY_NOTIFICATION_ID = 0x7f0e0001;

    private static NotificationHelper instance;

    private final Context context;

    private final NotificationManager manager;

    private NotificationHelper(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new NotificationHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void cancelNotification(int id) {
        manager.cancel(id);
    }

    /**
     * Posts a notice under id that starts intent when tapped, replacing an earlier notice with the
     * same id. The content is read as HTML, so the <br/> breaks push texts carry become new lines.
     */
    public void showIntentNotification(Intent intent, String ticker, String title, String content, int id) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, pendingFlags());
        NotificationCompat.Builder builder = newBuilder(NOTICE_CHANNEL, NotificationManager.IMPORTANCE_DEFAULT)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content == null ? null : Html.fromHtml(content))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);
        manager.notify(id, builder.build());
    }

    /**
     * Builds the ongoing dynamic-code notification: the code as text and the bar at progress of
     * max. It is refreshed often, so it alerts only once and sits in a low-importance channel
     * named after channelId. Its colour is the one chosen in SelectColorActivity
     * ("notification_color"; 0, the default, when none was chosen).
     */
    public Notification buildProgressNotification(int max, int progress, String code, long channelId) {
        return newBuilder(String.valueOf(channelId), NotificationManager.IMPORTANCE_LOW)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(code)
                .setColor(PreferenceStore.getInstance(context).getInt("notification_color"))
                .setProgress(max, progress, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    /**
     * Posts a notice with no text and an empty intent: only the default sound, vibration and
     * light, as a signal that a download has ended. A tap removes it.
     */
    public void showEmptyNotification() {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), pendingFlags());
        NotificationCompat.Builder builder = newBuilder(NOTICE_CHANNEL, NotificationManager.IMPORTANCE_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);
        manager.notify(EMPTY_NOTIFICATION_ID, builder.build());
    }

    private NotificationCompat.Builder newBuilder(String channelId, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            manager.createNotificationChannel(new NotificationChannel(channelId, name, importance));
        }
        // The app icon; a package without one falls back to a system icon, as a notification
        // needs a valid small icon.
        int icon = context.getApplicationInfo().icon;
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_more)
                .setWhen(System.currentTimeMillis());
    }

    /**
     * From Android 12 a PendingIntent must state its mutability.
     */
    private static int pendingFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
