/*
 * Fetches app settings from a remote endpoint into a shared singleton (an update host and a
 * debug-message switch), and offers static helpers for the battery level, debug toasts and
 * one-button alert dialogs. Init must run and its reply be handled before getUpdateHost returns a
 * non-empty value or ShowDebugMessage shows anything. Until then the host is empty and showMessage
 * is false. Once the reply is handled, the notifier given to Init is called with true only when
 * the decoded JSON yields a non-empty update host.
 */
package com.obtato.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONObject;

public class ToolKits {
    public interface Notifier {
        public void onInitFinished(boolean bsuccess);
    }

    private static final String TAG = "BlzToolKits";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    static private volatile ToolKits mInstance;

    public String getUpdateHost() {return updateHost;}
    private String updateHost;
    private boolean showMessage;
    private  Notifier mNotifier;

    // singleton
    public static ToolKits getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // racing threads from each creating one.
        if (mInstance == null) {
            synchronized (ToolKits.class) {
                if (mInstance == null) {
                    mInstance = new ToolKits();
                }
            }
        }
        return mInstance;
    }

    /**
     * The public constructor allows extra instances, but ShowDebugMessage reads only the
     * singleton's flag.
     */
    public ToolKits(){
        mNotifier = null;
        updateHost = "";
        showMessage = false;
    }

    /**
     * get application
     * get application properties
     */
    public void Init(String appid, String endpoint, final Notifier notifier){
        Log.e(TAG, "Init:" + appid + "," + endpoint);
        // Kept in a field, so a second Init call replaces the notifier that a pending reply will
        // report to.
        mNotifier = notifier;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("app_id", appid);
        map.put("code", "1");
        HttpRequester.GetJsonAsync(endpoint, "app/setting", map, new HttpRequester.HttpRequesterListener() {
            @Override
            public void onResponse(String result) {
                Log.e(TAG, "app/setting:" + result);
                // Stays false for a null or empty reply, and the notifier is still called with
                // that false.
                boolean bsuccess = false;
                if(result != null && !result.isEmpty()) {
                    Log.e(TAG, result);
                    // The setting response is Base64 text wrapping a JSON object; it is decoded
                    // with the platform default charset before parsing. Text that is not Base64
                    // fails like an unparseable reply.
                    try {
                        byte[] decoded = Base64.decode(result, Base64.DEFAULT);
                        String decodedStr = new String(decoded);
                        Log.e(TAG, decodedStr);
                        JSONObject json = new JSONObject(decodedStr);
                        updateHost = json.getString("update_host");
                        // If "update_host" was read but "show_message" is missing or not a
                        // boolean, this throws after updateHost has changed, so the host is kept
                        // while the result is false.
                        showMessage = json.getBoolean("show_message");
                        bsuccess = true;
                        // A present but empty "update_host" counts as failure even though the
                        // parse succeeded.
                        if(updateHost == null || updateHost.isEmpty()){
                            bsuccess = false;
                        }
                    }catch (Exception e){
                        Log.e(TAG, "app/setting:" + e.toString());
                    }
                }

                if(mNotifier != null) {
                    mNotifier.onInitFinished(bsuccess);
                }
            }
        });
    }

    // get battery capacity
    public static int QueryBatteryCapacity(Activity app){
        int level = 0;
        try {
            // With a null receiver this only reads the current sticky battery broadcast. A null
            // intent or an exception leaves the level at 0, and the result is 100 only when the
            // "level" extra is absent.
            Intent batteryInfoIntent = app.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryInfoIntent != null) {
                level = batteryInfoIntent.getIntExtra("level", 100);
            }
        }catch (Exception e){
            Log.e(TAG, "query battery error!", e);
        }
        return level;
    }

    public static void ShowDebugMessage(Context context, String str)
    {
        // Reads the flag through getInstance, so it is false until Init's reply sets it.
        if(getInstance().showMessage) {
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        }
    }

    public static void ShowMessage(Context context,
                                   String title,
                                   int iconId,
                                   String msg,
                                   String btntxt,
                                   final DialogInterface.OnClickListener onClickListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(title);
        builder.setIcon(iconId);
        builder.setMessage(msg);
        builder.setPositiveButton(btntxt, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                // The caller's listener runs first and the dialog is then dismissed, so a null
                // listener simply closes the dialog.
                if(onClickListener != null){
                    onClickListener.onClick(dialog, which);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();

    }
}
