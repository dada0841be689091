/*
 * Covers SplashActivity handing over to MainActivity, both with a good settings reply and with a
 * rejected one, and then MainActivity's loading overlay and the server config it sends to Unity.
 * launchAndAnswerPermissions waits for the splash to log its init result, grants the requested
 * permissions and checks that MainActivity is started and the splash is finishing.
 */
package com.obtato.mjxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.igg.android.sinbad.R;
import com.obtato.stubs.GameServer;
import com.obtato.utils.ToolKits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private SplashActivity launchAndAnswerPermissions() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash logs a line starting with "mInitFailed" once the settings fetch has ended
        // either way.
        idleUntil(() -> logs("BLZ_SPLASHACTIVITY").stream().anyMatch(m -> m.startsWith("mInitFailed")));
        idleFor(2000);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // At least these three permissions must be in the request. The answer supplies four
        // granted results in order.
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO)));
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void launchFetchesTheSettingsAndOpensTheMainScreen() throws Exception {
        GameServer server = GameServer.start(app.getString(R.string.endpoint), app.getString(R.string.app_key));
        try {
            launchAndAnswerPermissions();
            // A good reply sets the update host to the server's update URL, and the logged flag
            // reads true.
            assertEquals(server.updateUrl(), ToolKits.getInstance().getUpdateHost());
            assertTrue(logs("BLZ_SPLASHACTIVITY").contains("mInitFailed ========== true"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aBadSettingsReplyStillLaunches() throws Exception {
        // With a different app id the settings reply is not taken, so the update host stays empty
        // and the flag reads false, yet the launch still proceeds.
        GameServer server = new GameServer(app.getString(R.string.endpoint), "another_app", false, new File("stubs/update"));
        try {
            launchAndAnswerPermissions();
            assertEquals("", ToolKits.getInstance().getUpdateHost());
            assertTrue(logs("BLZ_SPLASHACTIVITY").contains("mInitFailed ========== false"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void mainScreenShowsTheOverlayAndHandsTheServerConfigToUnity() throws Exception {
        // Turkish is saved before creation. The overlay text becomes Turkish and the game id
        // follows the language, while the resources' locale stays "en".
        app.getSharedPreferences("sss_language_file", Context.MODE_PRIVATE).edit().putString("language", "Turkish").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView text = main.findViewById(com.obtato.utils.R.id.textView);
        assertEquals("Oyun yükleniyor…", text.getText().toString());
        assertEquals("en", main.getResources().getConfiguration().locale.getLanguage());
        assertEquals("10901602021", com.igg.sdk.IGGSDK.sharedInstance().getGameId());

        // After 10 ms the login server and notice from the settings have been pushed to Unity.
        idleFor(10);
        assertTrue(unity().contains("SDKCallback.OnGetIggServerInfo({\"login_server\":\"localhost:18766\",\"notice\":\"Welcome back, captain!\"})"));

        // HideSplash removes the overlay within 300 ms, and voice logging has started by then.
        main.HideSplash();
        idleFor(300);
        assertEquals(null, main.findViewById(com.obtato.utils.R.id.textView));
        assertNotEquals(0, logs("GCloudVoice").size());
    }
}
