/*
 * Covers the push-message service and PermissionChecker. A push intent is run through the service,
 * and the posted notification is checked for its title, its text, its icon and the activity it
 * opens. Each PermissionChecker gets a callback that counts grants in a shared counter. The counts
 * then show when the checker asks again, opens the app's settings page or reports success.
 */
package com.obtato.mjxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.igg.android.sinbad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PushAndPermissionTest extends AppTest {
    /**
     * The two permissions in the order they are requested; Robolectric starts with neither
     * granted.
     */
    private static final String[] ASKED = {"android.permission.CAMERA", "android.permission.READ_SMS"};
    /**
     * JUnit makes a new instance for each test, so the count starts at zero in every test.
     */
    private final AtomicInteger granted = new AtomicInteger();

    @Test
    public void aPushMessagePostsANotificationThatOpensTheLauncher() {
        // The extras reach the service through startCommand. The notification title is the app
        // name "Sinbad", not the "title" extra, while the text comes from "message".
        Intent message = new Intent().putExtra("title", "News").putExtra("message", "The fleet is back").putExtra("push_id", "p1");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Sinbad", shadowOf(notification).getContentTitle().toString());
        assertEquals("The fleet is back", shadowOf(notification).getContentText().toString());
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private PermissionChecker checker(Activity activity) {
        // Each checker shares the counter, so one count is one callback from any checker in the
        // test.
        return new PermissionChecker(activity, granted::incrementAndGet);
    }

    @Test
    public void queryPermissionsAsksForEachMissingOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is separated by semicolons. Both missing permissions are asked in one request
        // with code 0, and the callback is not run yet.
        checker(activity).QueryPermissions("android.permission.CAMERA;android.permission.READ_SMS");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(ASKED, request.requestedPermissions);
        assertEquals(0, granted.get());

        // An empty list leaves nothing missing, so the callback runs at once.
        checker(activity).QueryPermissions("");
        assertEquals(1, granted.get());
        // Once both are granted, no request is made and the callback runs directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        checker(activity).QueryPermissions("android.permission.CAMERA;android.permission.READ_SMS");
        assertEquals(2, granted.get());
    }

    @Test
    public void theAnswerCallsBackAsksAgainOrOpensTheSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionChecker checker = checker(activity);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};

        // All results granted runs the callback once.
        checker.onRequestPermissionsResult(0, ASKED, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, granted.get());

        // A denial where a rationale should be shown asks again for the same permissions.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(ASKED[0], true);
        checker.onRequestPermissionsResult(0, ASKED, denied);
        assertArrayEquals(ASKED, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity).clearNextStartedActivities();

        // A denial without a rationale opens the app-details settings page for this package and
        // does not run the callback, so the count stays at 1.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(ASKED[0], false);
        checker.onRequestPermissionsResult(0, ASKED, denied);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.igg.android.sinbad", settings.getDataString());
        assertEquals(1, granted.get());

        // Empty result arrays neither call back nor open anything.
        checker.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertEquals(1, granted.get());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
