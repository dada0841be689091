/*
 * Builds a light-themed AlertDialog with a title, a message and one positive button wired to the
 * caller's listener; it only creates the dialog, so showing it is left to the caller.
 */
package com.obtato.mjxy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogTool {

    /**
     * A one-button message dialog; the caller shows it.
     */
    public static AlertDialog createMessageDialog(Activity activity, String title, String message,
                                                  String positiveText, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, listener)
                .create();
    }
}
