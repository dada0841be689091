package com.obtato.mjxy;

import android.content.Context;

import com.igg.common.lib.R;
import com.igg.sdk.push.IGGFCMMessagingService;
import com.igg.sdk.push.IGGPushMessageHandler;

/**
 * Push service whose only job is to supply the handler that sets the title and icon of
 * notifications.
 */
public class MyFirebaseMessagingService extends IGGFCMMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    protected IGGPushMessageHandler getIGGPushMessageHandler() {
        // A new handler is built on each call, bound to the application context.
        return new IGGPushMessageHandler(this.getApplicationContext()) {
            @Override
            protected String notificationTitle() {
                // The title comes from com.igg.common.lib.R, while the icon comes from
                // com.igg.android.sinbad.R.
                return MyFirebaseMessagingService.this.getApplicationContext().getString(R.string.app_name);
            }

            @Override
            protected int notificationIcon() {
                return com.igg.android.sinbad.R.drawable.ic_launcher;
            }
            
            @Override
            protected boolean generateNotification(Context context,
                        String title, String message, String pushId,
                        Class<?> activityCls) {
                // Passes everything unchanged to the default notification building.
                return super.generateNotification(context, title, message, pushId,
                        activityCls);
            }
        };
    }
}
