/*
 * Wraps Android runtime permission requests for one activity and reports success through
 * CallBack.onAllPermissionsGranted. QueryPermissions splits a ';'-separated string and hands the
 * list to applyPermissions. applyPermissions checks the list with the inner PermissionsChecker and
 * either reports success at once or starts a system request with code 0. The activity must forward
 * its onRequestPermissionsResult here, where a denial either repeats the request or opens the
 * app's settings page. Below API 23, and for a null or empty list, the callback fires straight
 * away.
 */
package com.obtato.mjxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class PermissionChecker {
    private static final String TAG = "PermissionChecker";
    private final static int PERMISSION_REQUEST_CODE = 0;
    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Created lazily by lacksPermissions or applyPermissions and then reused for later checks.
     */
    private PermissionsChecker mPermissionsChecker;
    /**
     * List last sent to the system; a repeated request after a denial uses the list the system
     * hands back instead.
     */
    private String[] mPermissions;
    private Activity mActivity;
    private CallBack mCallBack;
    private boolean mIsRequireCheck;

    public interface CallBack {
        void onAllPermissionsGranted();
    }

    /**
     * cb may be null, in which case success only clears the pending flag.
     */
    public PermissionChecker(Activity activity, CallBack cb) {
        mActivity = activity;
        mCallBack = cb;
    }

    /**
     * A string such as "a;b" becomes {"a", "b"}; null or "" counts as nothing to ask for and
     * reports success at once.
     */
    public void QueryPermissions(String permissions) {
        Log.e(TAG, "QueryPermissions: " + permissions);
        if (permissions != null && !permissions.isEmpty()) {
            String[] permList = permissions.split(";");
            applyPermissions(permList);
        } else {
            Log.e(TAG, "QuerPermissions is null!");
            allPermissionsGranted();
        }
    }

    /**
     * Answers false without asking the system when the list is empty or the device is below API
     * 23, where permissions are granted at install time.
     */
    public boolean lacksPermissions(String... permissions) {
        if (permissions != null && permissions.length != 0) {
            Log.e(TAG, "Build.VERSION.SDK_INT ====" + Build.VERSION.SDK_INT);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return false;
            } else {
                if (mPermissionsChecker == null)
                    mPermissionsChecker = new PermissionsChecker(mActivity);
                return mPermissionsChecker.lacksPermissions(permissions);
            }
        } else {
            return false;
        }
    }

    public void applyPermissions(String... permissions) {
        if (permissions != null && permissions.length != 0) {
            // Below API 23 there is no runtime request, so success is reported directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                allPermissionsGranted();
            } else {
                mPermissions = permissions;

                if (mPermissionsChecker == null)
                    mPermissionsChecker = new PermissionsChecker(mActivity);

                // The system dialog opens only when at least one permission is still denied; the
                // answer arrives later through onRequestPermissionsResult.
                if (!mPermissionsChecker.lacksPermissions(mPermissions)) {
                    allPermissionsGranted();
                } else {
                    Log.e(TAG, "ActivityCompat.requestPermissions");
                    ActivityCompat.requestPermissions(mActivity, mPermissions, PERMISSION_REQUEST_CODE);
                    mIsRequireCheck = true;
                }
            }
        } else {
            allPermissionsGranted();
        }
    }

    /**
     * Handles only request code 0. After a denial, the same list is asked again if the system
     * would show a rationale for any of the permissions. Otherwise the app's settings page is
     * opened, because no further dialog can be shown. Empty results, from an interrupted request,
     * are no answer and change nothing.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        if( requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 ) {
            if (hasAllPermissionsGranted(grantResults)) {
                Log.e(TAG, "allPermissionsGranted");
                allPermissionsGranted();
            } else {
                if (hasRequestPermissionsRationale(permissions)) {
                    Log.e(TAG, "hasRequestPermissionsRationale");
                    applyPermissions(permissions);
                } else {
                    Log.e(TAG, "startAppSettings");
                    startAppSettings();
                }
            }
        }
    }

    /**
     * True when no entry is DENIED. onRequestPermissionsResult passes no empty array here.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops at the first permission that would get a rationale; this is false once the user has
     * chosen not to be asked again.
     */
    private boolean hasRequestPermissionsRationale(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared exit for every success path: clears the pending-request flag, then calls the callback
     * if one was given.
     */
    private void allPermissionsGranted() {
        mIsRequireCheck = false;
        if( mCallBack != null ) {
            mCallBack.onAllPermissionsGranted();
        }
    }

    /**
     * Opens the system details screen for this package, addressed as "package:" plus the package
     * name, where the user can grant permissions by hand; no result is awaited.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + mActivity.getPackageName()));
        mActivity.startActivity(intent);
    }

    /**
     * Keeps the application context instead of the activity. A permission counts as lacking only
     * when checkSelfPermission returns PERMISSION_DENIED.
     */
    public class PermissionsChecker {
        private final Context mContext;

        public PermissionsChecker( Context context ){
            mContext = context.getApplicationContext();
        }

        /**
         * Returns true at the first denied permission; an empty list returns false.
         */
        public boolean lacksPermissions( String... permissions ) {
            for( String permission : permissions ){
                if( lacksPermission( permission ) ){
                    return true;
                }
            }
            return false;
        }

        public boolean lacksPermission( String permission ){
            return ContextCompat.checkSelfPermission( mContext, permission ) == PackageManager.PERMISSION_DENIED;
        }
    }
}
