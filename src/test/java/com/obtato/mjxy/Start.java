/*
 * Runs the whole app start as one test and prints what Unity received rather than asserting on it.
 * A GameServer built from the endpoint and app-key resources runs for the duration and is stopped
 * in finally. The launcher is found through the package's launch intent. The test then waits for
 * the toolkit logs and lets delayed work run. It grants any permission the launcher asked for and
 * opens MainActivity with the intent the launcher started.
 */
package com.obtato.mjxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.igg.android.sinbad.R;
import com.obtato.stubs.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * Starts the app in its host (README: the start command): the launcher activity with the game's
 * server stand-in running, the permission prompt answered as a user would, then MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        GameServer server = GameServer.start(app.getString(R.string.endpoint), app.getString(R.string.app_key));
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class is taken from the manifest's launch intent rather than named
            // here.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
            // This waits for a second toolkit log line, polling for up to about five seconds.
            idleUntil(() -> logs("BlzToolKits").size() > 1);
            idleFor(2000);
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            // The request is null when the launcher asked for no permission, and then this answer
            // is skipped.
            if (request != null) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("Splash finished: " + splash.isFinishing() + ", next: " + next.getComponent().getClassName());
            Robolectric.buildActivity(MainActivity.class, next).setup();
            idleFor(1000);
            System.out.println("Unity received:");
            unity().forEach(line -> System.out.println("  " + line));
        } finally {
            // The server is stopped even when the start fails.
            server.stop();
        }
    }
}
