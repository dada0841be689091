/*
 * Exercises MainActivity's device-facing calls: the exit and terminate dialogs, key and back
 * handling, battery level, the IMEI permission request and a set of plain queries. Dialogs are
 * read back through ShadowAlertDialog's latest dialog, and effects through the Unity lines and the
 * activity's finishing state. idleFor runs the work the dialog buttons post before the results are
 * checked.
 */
package com.obtato.mjxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends AppTest {

    /**
     * This is the latest dialog in the process, so each use comes right after the action that
     * opens one.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * android.R.id.message is the view of an AlertDialog that holds its message text.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void terminateGameShowsTheErrorAndItsButtonExits() {
        MainActivity main = startMain();
        main.TerminateGame();
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertEquals("Error", shadowOf(dialog).getTitle().toString());
        assertEquals("Something went wrong and the game has to close.", text(dialog, android.R.id.message));

        // Pressing the only checked button sends OnExit with empty text and finishes the activity
        // once posted work has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals("", last("OnExit"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitGameAsksFirstAndCancelKeepsTheGame() {
        MainActivity main = startMain();
        main.ExitGame();
        AlertDialog dialog = dialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", text(dialog, android.R.id.message));
        // Cancel dismisses the dialog without finishing and without sending OnExit.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(10);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertNull(last("OnExit"));

        main.ExitGame();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals("", last("OnExit"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theBackKeyReachesUnityAndAsksBeforeExiting() {
        MainActivity main = startMain();
        // The key code reaches Unity as decimal text; KEYCODE_VOLUME_UP is 24.
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("24", last("OnPressDown"));

        // The back key opens the same confirm dialog as ExitGame and does not finish by itself.
        main.onBackPressed();
        assertTrue(dialog().isShowing());
        assertEquals("是否退出游戏?", text(dialog(), android.R.id.message));
        assertFalse(main.isFinishing());
    }

    @Test
    public void batteryCapacityIsTheStickyBroadcastsLevel() {
        MainActivity main = startMain();
        // Before any sticky battery broadcast the level reads 0; after a sticky
        // ACTION_BATTERY_CHANGED with level 57 it reads 57.
        assertEquals(0, main.QueryBatteryCapacity());
        main.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
        assertEquals(57, main.QueryBatteryCapacity());
    }

    @Test
    public void imeiAsksForThePhoneStatePermission() {
        MainActivity main = startMain();
        // Without the phone-state permission the IMEI is an empty string, and the permission is
        // requested with request code 1.
        assertEquals("", main.QueryImei());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
    }

    @Test
    public void queriesAnswerWhatTheySay() {
        MainActivity main = startMain();
        assertEquals(1, main.GetVersionCode());
        assertEquals("1.0", main.GetVersionName());
        assertEquals("http://localhost:18765/app/setting?app_id=sinbad_android", main.GetEndPoint());
        // QueryPermissions reports completion to Unity with empty text.
        main.QueryPermissions(Manifest.permission.CAMERA);
        assertEquals("", last("OnQueryPermissionsFinished"));
        // CallUnityFunc appends "Android Call Unity." to its text and sends it to
        // MessageHandler.Receive.
        main.CallUnityFunc("hi");
        assertTrue(unity().contains("MessageHandler.Receive(hiAndroid Call Unity.)"));
        assertEquals(Build.VERSION.SDK_INT, main.QuerySDKInt());
        assertEquals("1.0", main.QueryVersion());
        assertEquals("123", main.QueryTelephoneNo());
        // The real price returned is the third argument, 1.99, unchanged.
        assertEquals(1.99, main.GetProductRealPrice(199, "1001", 1.99), 0);
        assertEquals(3, main.AddOne(2));
    }
}
