// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives push messages (the extras "title", "message" and "push_id" of its start intent) and
 * hands them to the app's handler, which opens the launcher activity.
 */
public abstract class IGGFCMMessagingService extends Service {

    protected abstract IGGPushMessageHandler getIGGPushMessageHandler();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            try {
                Intent launcher = getPackageManager().getLaunchIntentForPackage(getPackageName());
                Class<?> activity = Class.forName(launcher.getComponent().getClassName());
                getIGGPushMessageHandler().generateNotification(this, intent.getStringExtra("title"),
                        intent.getStringExtra("message"), intent.getStringExtra("push_id"), activity);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
