/*
 * Splash screen that starts a ToolKits version check when created and later moves on to
 * MainActivity. The init callback calls LaunchCheckPermission only after success, and that method
 * acts only once onSplashStop has set mSplashStopped, so both events must happen. Separately,
 * onSplashStop goes straight to MainActivity below API 23 and otherwise asks for four permissions.
 * onRequestPermissionsResult then opens MainActivity whatever the answer.
 */
package com.obtato.mjxy;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.obtato.utils.BaseSplashActivity;
import com.obtato.utils.R;
import com.obtato.utils.ToolKits;

public class SplashActivity extends BaseSplashActivity {

  private static final String TAG = "BLZ_SPLASHACTIVITY";

  private String mDefaultVersion = "0";
  private boolean mInitFailed = true;
  private boolean mSplashStopped;
  private boolean mPermission = false;
  private PermissionChecker mPermissionChecker;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startVersionChecker();
  }

  /**
   * Asks for storage, phone-state and audio permissions under request code 0; the outcome comes
   * back through onRequestPermissionsResult.
   */
  public void requestPermissions() {
    // 版本判断。当手机系统不低于 23 时，才有必要去判断权限是否获取
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      startMainActivity();
      return;
    }
    Log.d(TAG, "requestPermissions");
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};
    ActivityCompat.requestPermissions(this, permissions, 0);
  }

  /**
   * Setting mSplashStopped first lets LaunchCheckPermission proceed when the version check finishes
   * afterwards.
   */
  @Override public void onSplashStop() {
    mSplashStopped = true;
    requestPermissions();
  }

  /**
   * Returns early until the splash has stopped; the version-check callback can call this before or
   * after onSplashStop.
   */
  void LaunchCheckPermission() {
    if (!mSplashStopped) {
      return;
    }
    Log.e(TAG, "LaunchCheckPermission");
    //检查权限
    checkPermission();
  }

  /**
   * The PermissionChecker created here would call LaunchMainActivity on success, but this method
   * opens MainActivity itself straight after.
   */
  private void checkPermission() {
    if (mPermissionChecker == null) {
      mPermissionChecker = new PermissionChecker(this, this::LaunchMainActivity);
    }
    startMainActivity();
  }

  /**
   * Opens MainActivity before looking at the result, so the grants do not change where the app
   * goes; code 10 only adds a log line when its first permission was granted.
   */
  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    startMainActivity();
    switch (requestCode) {
      case 10: {
        startMainActivity();
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Log.d(TAG, "onRequestPermissionsResult Permissions");
        }
        return;
      }
    }
  }

  void LaunchMainActivity() {
    Log.e(TAG, "LaunchMainActivity");
    startMainActivity();
  }

  /**
   * Error dialog whose OK button closes the splash.
   */
  private void showWarningDialog() {
    Log.e(TAG, "showWarningDialog");
    AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
    builder.setTitle(getText(R.string.msg_title_error))
        .setMessage(getText(R.string.blz_init_failed_msg))
        .setPositiveButton(getText(R.string.msg_btn_ok), (dialog, which) -> {
          finish();
        })
        .show();
  }

  /**
   * Reads the app key, endpoint and default version from resources, then starts ToolKits init. The
   * Notifier records the outcome in mInitFailed and, on success only, tries LaunchCheckPermission.
   */
  private void startVersionChecker() {
    final String appKey = getString(com.igg.android.sinbad.R.string.app_key);
    final String endpoint = getString(com.igg.android.sinbad.R.string.endpoint);
    mDefaultVersion = getResources().getString(com.igg.android.sinbad.R.string.code_version);
    Log.e(TAG, "startVersionChecker");
    ToolKits.getInstance().Init(appKey, endpoint, new ToolKits.Notifier() {
      @Override public void onInitFinished(boolean success) {
        Log.e(TAG, "mInitFailed ========== " + success);
        if (success) {
          mInitFailed = false;
          LaunchCheckPermission();
        } else {
          mInitFailed = true;
        }
      }
    });
  }

  /**
   * FLAG_ACTIVITY_NO_ANIMATION together with overridePendingTransition(0, 0) removes the
   * transition, and finish keeps the splash off the back stack.
   */
  private void startMainActivity() {
    Log.e(TAG, "StartMainActivity");
    Intent intent = new Intent(this, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    startActivity(intent);
    overridePendingTransition(0, 0);
    finish();
  }

  @Override public int getBackgroundColor() {
    return Color.WHITE;
  }

}
