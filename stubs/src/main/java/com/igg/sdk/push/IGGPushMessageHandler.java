// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Turns a push message into a notification; the app gives its title and icon. */
public abstract class IGGPushMessageHandler {
    private static final String CHANNEL = "igg_push";
    private final Context context;

    public IGGPushMessageHandler(Context context) {
        this.context = context;
    }

    protected abstract String notificationTitle();

    protected abstract int notificationIcon();

    protected boolean generateNotification(Context context, String title, String message, String pushId,
                                           Class<?> activityCls) {
        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent open = new Intent(context, activityCls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentTitle(notificationTitle())
                .setContentText(message)
                .setSmallIcon(notificationIcon())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        manager.notify(pushId == null ? 0 : pushId.hashCode(), builder.build());
        return true;
    }
}
