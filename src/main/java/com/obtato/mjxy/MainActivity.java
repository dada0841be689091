package com.obtato.mjxy;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.obtato.utils.AppInterface;
import com.obtato.utils.R;
import com.obtato.utils.ToolKits;
import com.obtato.utils.UnityBackGround;

/**
 * Activity that hosts the Unity player. Calls from Unity are forwarded to SdkWarpper, and SDK
 * results go back to Unity's "SDKCallback" object through UnitySendMessage.
 */
public class MainActivity extends UnityPlayerActivity  implements AppInterface {
    /**
     * Unity-side method names. UnitySendMessage matches them only by string, so renaming one here
     * or in the C# handler stops delivery without any error.
     */
    private static final String UnityExitCBMethod = "OnExit";
    private static final String UnityLoginCBMethod = "OnLogin";
    private static final String UnityLogoutCBMethod = "OnLogout";
    private static final String UnitySwitchAccountCBMethod = "OnSwitchAccount";
    private static final String UnityInitCBMethod = "OnSDKInit";
    private static final String UnityPayCBMethod = "OnPay";
    private static final String UnityQueryPermissionsCBMethod = "OnQueryPermissionsFinished";
    private static final String UnityCBHandler = "SDKCallback";
    private static final String UnityOnPressDownMethod = "OnPressDown";
    private static final String UnitySetCommonDataCBMethod = "OnSetCommonDataString";
    private static final String UnitySetAgreeMentDataCBMethod = "OnSetAgreeMentDataString";
    private static final String UnitySendCommonUIEventCBMethod = "OnSendCommonUIEvent";
    private static final String UnityLoginExpiredCBMethod = "OnLoginExpired";
    private static final String UnityGetIggServerInfoCBMethod = "OnGetIggServerInfo";
    private static final String UnityShowTipWinCBMethod = "OnShowTipWin";

    private static final String TAG = "BLZ_MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This has to run before super.onCreate, because a window feature must be requested before
        // content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        // Runs after super.onCreate so that mUnityPlayer already exists.
        UnityBackGround.getInstance().onCreate(MainActivity.this, mUnityPlayer);
        // 初始化语音
        GCloudVoiceEngine.getInstance().init(this.getApplicationContext(), MainActivity.this);

        // 初始化SDK
        SdkWarpper.getInstance().Init(MainActivity.this, new SdkWarpper.CallBack() {
            @Override
            public void onInitSuccess(String message) {
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnityInitCBMethod, "");
            }
            @Override
            public void onInitFail(String message) {
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnityInitCBMethod, message);
            }
            // Login success, failure and cancel all go to OnLogin with the SDK message. Unity has
            // to tell them apart from the message content.
            @Override
            public void onLoginSuccess(String message) {
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnityLoginCBMethod, message);
            }
            @Override
            public void onLoginFail(String message) {
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnityLoginCBMethod, message);
            }
            @Override
            public void onLoginCancel(String message) {
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnityLoginCBMethod, message);
            }
            @Override
            public void onSwitchAccountSuccess(String message) {
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnitySwitchAccountCBMethod, message);
            }
            // Switch-account cancel and failure, logout failure and exit failure are not passed
            // on. Unity receives nothing for them.
            @Override
            public void onSwitchAccountCancel(String message) {

            }
            @Override
            public void onSwitchAccountFail(String message) {

            }
            @Override
            public void onLogoutFail(String message) {
            }
            @Override
            public void onLogoutSuccess(String message) {
                Log.i(TAG, "onLogoutSuccess ============ " + message);
                // Unity receives "{}" here, not the SDK message.
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnityLogoutCBMethod, "{}");
            }
            @Override
            public void onExitSuccess(String message) {
                // Unity is notified first, and only then is the activity closed.
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnityExitCBMethod, "");
                MainActivity.this.finish();
            }
            @Override
            public void onExitFail(String message) {

            }
            // Pay success, failure and cancel all arrive at OnPay, which tells them apart by
            // message only.
            @Override
            public void onPaySuccess(String message) {
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnityPayCBMethod, message);
            }
            @Override
            public void onPayFail(String message) {
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnityPayCBMethod, message);
            }
            @Override
            public void onPayCancel(String message) {
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnityPayCBMethod, message);
            }
            @Override
            public void onSendCommonUIEvent(String message) {
                Log.i(TAG, "onSendCommonUIEvent ============= " + message);
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnitySendCommonUIEventCBMethod, message);
            }
            @Override
            public void onSetCommonDataString(String message) {
                Log.i(TAG, "onSetCommonDataString ============ " + message);
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnitySetCommonDataCBMethod, message);
            }
            @Override
            public void onSetAgreeMentDataString(String message) {
                Log.i(TAG, "onSetAgreeMentDataString ============ " + message);
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnitySetAgreeMentDataCBMethod, message);
            }
            @Override
            public void onLoginExpired(String message) {
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnityLoginExpiredCBMethod, message);
            }
            @Override
            public void OnGetIggServerInfo(String message) {
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnityGetIggServerInfoCBMethod, message);
            }
            @Override
            public void onShowTipWin(String message) {
                Log.i(TAG, "onShowTipWin ============ " + message);
                UnityPlayer.UnitySendMessage(UnityCBHandler, UnityShowTipWinCBMethod, message);
            }
        });
    }

    public void HideSplash() {
        UnityBackGround.getInstance().onHideSplash();
    }

    /**
     * Always returns "" at once. The actual login result arrives later through OnLogin.
     */
    public String Login(String message) {
        SdkWarpper.getInstance().Login(message);
        return "";
    }
    
    public void Logout() {
        SdkWarpper.getInstance().Logout();
    }

    /**
     * Shows an error message from string resources. The game exits through SdkWarpper only from
     * the dialog's button.
     */
    public void TerminateGame() {
        String _title = getResources().getString(R.string.msg_title_error);
        String _msg = getResources().getString(R.string.blz_terminate_game_message);
        String _confirmTxt = getResources().getString(R.string.msg_btn_ok);
        Log.e(TAG, _msg);
        ToolKits.ShowMessage(this, _title, 0, _msg, _confirmTxt, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SdkWarpper.getInstance().ExitGame();
            }
        });
    }

    public void ExitGame() {
        Log.e(TAG, "ExitGame");
        exit();
    }

    /**
     * 退出游戏
     */
    private void exit() {
        // If isShowExitDialog() is true, the exit is left entirely to SdkWarpper. Otherwise the
        // player confirms in a local dialog, and "取消" only dismisses it.
        if (SdkWarpper.getInstance().isShowExitDialog()) {
            SdkWarpper.getInstance().ExitGame();
        } else {
            new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SdkWarpper.getInstance().ExitGame();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * All arguments go to SdkWarpper unchanged. The outcome is reported later through OnPay.
     */
    public void Pay(String orderId,
                    String productId,
        String productName,
        String productDesc, 
        String roleId, 
        String roleName, 
        String serverId, 
        String serverName, 
        String remark1,
        String remark2, 
        String remark3, 
        String remark4, 
        int quantity, 
        int Platform, 
        double realPrice,
        String cpOrderId) {
        SdkWarpper.getInstance().Pay(orderId, productId, productName, productDesc,
                roleId, roleName, serverId, serverName, remark1, remark2, remark3, remark4,
                quantity, Platform, realPrice, cpOrderId);
    }

    public void UploadGameData(int dataType, 
            String roleId, 
            String roleName, 
            String roleLevel, 
            String serverId, 
            String serverName,
            String extra1,
            String extra2,
            String extra3,
            String extra4,
            long createrTime,  //角色创建时间
            long lvTime) { //等级变更时间
        SdkWarpper.getInstance().UploadGameData(dataType, roleId, roleName, roleLevel, serverId, serverName,
            extra1, extra2, extra3, extra4, createrTime, lvTime);
    }

    /**
     * Returns price unchanged. platform and productID are not used.
     */
    public double GetProductRealPrice(int platform, String productID, double price) { 
        return price; 
    }

    public int QuerySDKInt(){
        return android.os.Build.VERSION.SDK_INT;
    }

    public int QueryBatteryCapacity() {
        return ToolKits.QueryBatteryCapacity(this);
    }

    /**
     * permissionName is ignored. Unity always gets OnQueryPermissionsFinished with an empty
     * string, right away.
     */
    public void QueryPermissions(String permissionName) {
        UnityPlayer.UnitySendMessage(UnityCBHandler, UnityQueryPermissionsCBMethod, "");
    }

    /**
     * Returns "" when there is no telephony service or READ_PHONE_STATE is not granted. Otherwise
     * it returns whatever getDeviceId() gives, which may be null.
     */
    public String QueryImei() {
        String imei = "";
        TelephonyManager mTelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyMgr != null) {
            // 为了适配23版本，获取设备信息需要主动请求权限
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // The permission request is asynchronous and uses request code 1. This call
                    // still returns "", so the caller must query again after the user grants
                    // access.
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},1);
                    return imei;
                }
            }
            imei = mTelephonyMgr.getDeviceId();
        }
        return imei;
    }
    
    public String QueryVersion() {
        return "1.0";
    }

    public String QueryTelephoneNo() {
        Log.e(TAG, "QueryTelephoneNo");
        return "123";
    }

    @Override
    public String GetEndPoint() {
        String endpoint = getResources().getString(com.igg.android.sinbad.R.string.endpoint);
        // Built from two string resources. For an endpoint E and an app_key K, the result is
        // "E/app/setting?app_id=K".
        endpoint = endpoint + "/app/setting?app_id="+ getResources().getString(com.igg.android.sinbad.R.string.app_key);
        Log.e(TAG,"GetEndPoint: " + endpoint);
        return endpoint;
    }

    @Override
    public void OnUnityMessage(String objectName, String methodName) {
        // Both arguments are ignored. Every call only resumes SdkWarpper.
        SdkWarpper.getInstance().onResume();
    }

    @Override
    public void IggLogin() {
        SdkWarpper.getInstance().IggLogin();
    }

    @Override
    public void GuestLogin() {
        SdkWarpper.getInstance().GuestLogin();
    }

    @Override
    public void OnBindEquipment() {
        SdkWarpper.getInstance().OnBindEquipment();
    }

    @Override
    public void OnBindIgg() {
        SdkWarpper.getInstance().OnBindIgg();
    }

    @Override
    public void SetLanguage(String language) {
        SdkWarpper.getInstance().setLanguage(language);
    }

    @Override
    public void SendAFEvents(String eventTag, String imgPath) {
        SdkWarpper.getInstance().sendAFEvents(eventTag,imgPath);
    }

    @Override
    public void SendFBEvents(String eventTag, String imgPath) {
        SdkWarpper.getInstance().sendFBEvents(eventTag,imgPath);
    }

    /**
     * This overload sends "" as the image path. SendFBEvents(String) below does the same.
     */
    @Override
    public void SendAFEvents(String eventTag) {
        SdkWarpper.getInstance().sendAFEvents(eventTag,"");
    }

    @Override
    public void SendFBEvents(String eventTag) {
        SdkWarpper.getInstance().sendFBEvents(eventTag,"");
    }

    /**
     * Does nothing. Agreement data reaches Unity only through OnSetAgreeMentDataString.
     */
    @Override
    public void RequestAgreement() { }

    @Override
    public void SendAgreeMentEvents(int number) {
        SdkWarpper.getInstance().sendAgreeMentEvents(number);
    }

    @Override
    public String OnShowAgreeMent() {
        return SdkWarpper.getInstance().onShowAgreeMent();
    }

    @Override
    public void OpenServiceSystem(int number) {
        SdkWarpper.getInstance().openServiceSystem(number);
    }

    @Override
    public int OnGetLanguage() {
        return SdkWarpper.getInstance().onGetLanguage();
    }

    /**
     * Returns 0 if the package lookup throws, so callers cannot tell a failure from a real 0.
     */
    @Override
    public int GetVersionCode() {
        PackageManager manager;
        PackageInfo info = null;
        try {
            manager = this.getPackageManager();
            info = manager.getPackageInfo(this.getPackageName(), 0);
            Log.d(TAG, "versionCode ======== " + info.versionCode);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns "" if the package lookup throws.
     */
    @Override
    public String GetVersionName() {
        PackageManager manager;
        PackageInfo info = null;
        try {
            manager = this.getPackageManager();
            info = manager.getPackageInfo(this.getPackageName(), 0);
            Log.d(TAG, "versionName ======== " + info.versionName);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public String GetIggServerInfo() {
        return SdkWarpper.getInstance().onGetIggServerInfo();
    }

    @Override
    public String GetIggId() {
        // onGetIggId() is called twice here. The logged value and the returned value come from
        // separate calls.
        Log.d(TAG, "GetIggId ======== " + SdkWarpper.getInstance().onGetIggId());
        return SdkWarpper.getInstance().onGetIggId();
    }

    @Override
    public void OnIGGDialog() {
        Log.d(TAG,"OnIGGDialog");
        SdkWarpper.getInstance().onIggDialogClick();
    }

    //------------------------------------------------------------------------------------------------------------------
    // Example
    // Call function from unity
    public int AddOne(int number) {
        return number+1;
    }

    // Call Unity from Android
    public void CallUnityFunc(final String msg) {
        // Appends a fixed suffix, so "hi" arrives as "hiAndroid Call Unity.". A Unity object named
        // "MessageHandler" must exist to receive it.
        UnityPlayer.UnitySendMessage("MessageHandler", "Receive", msg+"Android Call Unity.");
    }
    //------------------------------------------------------------------------------------------------------------------

    // 生命周期回调
    @Override
    public void onActivityResult(int requestCode,  int resultCode, Intent data) {
        // Here and in each lifecycle method below, the base class runs first and SdkWarpper
        // second.
        super.onActivityResult(requestCode, resultCode, data);
        SdkWarpper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        SdkWarpper.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkWarpper.getInstance().onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
        SdkWarpper.getInstance().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkWarpper.getInstance().onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkWarpper.getInstance().onNewIntent(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        SdkWarpper.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SdkWarpper.getInstance().onDestroy();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode,  KeyEvent event) {
        // Every key press reaches Unity as its decimal key code; for example, KEYCODE_BACK arrives
        // as "4". The default key handling still runs afterwards.
        UnityPlayer.UnitySendMessage(UnityCBHandler, UnityOnPressDownMethod,Integer.toString(keyCode));
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
