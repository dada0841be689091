/*
 * Bridges the game's activity and the IGG SDK, reporting results as Strings, mostly small JSON
 * objects, through the game's CallBack. Init must run first: it stores the activity, callback and
 * a Handler, derives the IGG game id from the stored or system language, and starts the SDK, whose
 * InitFinish then loads the server configuration. A successful Login returns a player token and
 * then chains sign-up analytics, agreement checks, binding info and payment setup; Pay needs
 * payment preparation and the loaded product list. Login prompts go out as JSON via onShowTipWin,
 * and the game confirms them through onIggDialogClick, which runs the action stored in
 * iggDilogBack.
 */
package com.obtato.mjxy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.igg.sdk.IGGGameDelegate;
import com.igg.sdk.IGGSDK;
import com.igg.sdk.IGGSDKConstant;
import com.igg.sdk.IGGURLBundle;
import com.igg.sdk.R;
import com.igg.sdk.account.IGGLogin;
import com.igg.sdk.account.IGGLoginDelegate;
import com.igg.sdk.account.IGGLoginListener;
import com.igg.sdk.account.IGGSession;
import com.igg.sdk.account.iggpassport.bean.IGGPassportLoginBehavior;
import com.igg.sdk.accountmanagementguideline.IGGAccountManagementGuideline;
import com.igg.sdk.accountmanagementguideline.IGGAccountManagerGuidelineCompatProxy;
import com.igg.sdk.accountmanagementguideline.bindscene.IGGPassportBindingScene;
import com.igg.sdk.accountmanagementguideline.loginscene.IGGGuestLoginScene;
import com.igg.sdk.accountmanagementguideline.loginscene.IGGPassportLoginContext;
import com.igg.sdk.accountmanagementguideline.loginscene.IGGPassportLoginResult;
import com.igg.sdk.accountmanagementguideline.loginscene.IGGPassportLoginScene;
import com.igg.sdk.accountmanagementguideline.valueobject.IGGUserBindingProfile;
import com.igg.sdk.accountmanagementguideline.valueobject.IGGUserProfile;
import com.igg.sdk.agreementsigning.IGGAgreementSigning;
import com.igg.sdk.agreementsigning.IGGAssignedAgreementsRequestListener;
import com.igg.sdk.agreementsigning.IGGSigningListener;
import com.igg.sdk.agreementsigning.IGGStatusRequestListener;
import com.igg.sdk.agreementsigning.bean.IGGAgreement;
import com.igg.sdk.agreementsigning.bean.IGGAgreementSigningFile;
import com.igg.sdk.agreementsigning.bean.IGGAgreementSigningStatus;
import com.igg.sdk.agreementsigning.bean.IGGAssignedAgreements;
import com.igg.sdk.bean.IGGAppConfig;
import com.igg.sdk.bean.IGGCharacter;
import com.igg.sdk.bean.IGGServerInfo;
import com.igg.sdk.error.IGGException;
import com.igg.sdk.payment.IGGPayment;
import com.igg.sdk.payment.bean.IGGGameItem;
import com.igg.sdk.payment.bean.IGGPaymentClientPurchase;
import com.igg.sdk.payment.bean.IGGPaymentGatewayResult;
import com.igg.sdk.payment.bean.IGGPaymentPurchaseLimitation;
import com.igg.sdk.payment.configure.IGGPaymentConfigure;
import com.igg.sdk.payment.service.IGGPaymentDeliveryState;
import com.igg.sdk.service.IGGAppConfigService;
import com.igg.util.LocalStorage;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per process, reached through getInstance; most methods read mActivity or mCallBack,
 * which stay null until Init, so calling them before Init fails with a NullPointerException.
 */
public class SdkWarpper {
    public static final int REQ_SIGN_IN_REQUIRED = 55664;
    public static final int REQ_SELECT_GOOGLE_ACCOUNT_REQUIRED = 55665;
    public static final int REQ_SELECT_GOOGLE_ACCOUNT_BIND_REQUIRED = 55666;
    public static final int REQUEST_AUTHORIZATION = 2;
    public static final int REQUEST_AUTHORIZATION_BIND = 3;
    private static final String TAG = "BlzSdkWarpper";
    /**
     * Declared volatile so the double-checked locking in getInstance cannot hand another thread a
     * reference before the construction is visible.
     */
    private static volatile SdkWarpper mInstance;
    private Activity mActivity = null;
    boolean isLandscape = true;
    private CallbackManager callbackManager;
    /**
     * Receiver of the results this class sends to the game; set in Init and invoked from SDK
     * listeners, the UI thread and the Init thread's Handler.
     */
    private CallBack mCallBack;
    /**
     * Reused by showToast, so a new message replaces the text of the toast already on screen
     * instead of queuing a second one.
     */
    private Toast toast = null;
    AppEventsLogger logger;
    private IGGPayment payment;
    /**
     * True only after onIGGPurchasePreparingFinished reports success; while false, Pay returns
     * without buying anything or notifying the game.
     */
    private boolean paymentReady = false;
    /**
     * Products loaded for the current payment object; listProductItems swaps in a new list on each
     * load, and Pay matches requested ids against it.
     */
    List<IGGGameItem> productItems = new ArrayList<IGGGameItem>();
    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 10;
    private Handler handler;
    /**
     * Confirm action for the prompt most recently sent to onShowTipWin; each prompt overwrites it,
     * so onIggDialogClick runs the latest one.
     */
    private IggDilogBack iggDilogBack;
    /**
     * Role fields written together by setGameRoleInfo (from UploadGameData and Pay) and read by
     * GameDelegate when the SDK asks for the character and server.
     */
    private String roleID = "";
    private String serverID = "";
    private String roleName = "";
    private String roleLevel = "";

    private String googleAccountName;
    private String googleAccountToken;
    /**
     * Static values copied verbatim into the login result JSON as agent and game_id; they are
     * separate from the IGG game id chosen by getCurGameID.
     */
    private static String AgentId = "default";
    private static String GameId = "251";
    /**
     * Created by requestAgreement, or by getAgreement when still null; agreePolicy later signs
     * agreementSigningFile, the file requestAgreement prepared.
     */
    private IGGAgreementSigning agreementSigning;
    private IGGAgreementSigningFile agreementSigningFile;
    /**
     * Terms-of-service and privacy-policy links captured from agreement responses;
     * sendAgreeMentEvents opens them for choices 1 and 2, and they stay empty until a response
     * arrives.
     */
    private String agreeMentUrl1 = "";
    private String agreeMentUrl2 = "";
    /**
     * String flag, "yes" or "no", read by the game through onShowAgreeMent(); it becomes "yes"
     * when the signing status is null, when no file to sign is prepared, or after a successful
     * signature, and "no" once the sign prompt has been sent.
     */
    private String onShowAgreeMent = "no";
    private String Lan = "no";
    /**
     * Raw server configuration text from the last successful requestAppConfig; empty until then.
     */
    private String appConfig = "";
    /**
     * Set when the session expires or the account is reported frozen (code 911); while set, the
     * guest and passport paths for existing accounts log in directly without a prompt, and those
     * direct logins clear it on success.
     */
    private boolean isLoginExpired = false;
    /**
     * IGG id from the last successful loadUser, returned by onGetIggId when no current session
     * exists.
     */
    private String iggId = "";
    private int googleTokenUseType = 1;
    private int facebookTokenUseType = 1;
    /**
     * Agreement type codes compared with IGGAgreement.getType(); requestAgreement asks for types 2
     * and 1 to be signed.
     */
    private int IGGAgreementTermsOfService = 1;
    private int IGGAgreementPrivacyPolicy = 2;
    private int IGGAgreementTermsOfSubscription = 3;
    /**
     * Becomes true on the Init thread after SDK initialization finishes; before that, setIGGGameID
     * changes the game id without reloading the server configuration.
     */
    private boolean isFinish = false;
    /**
     * Locale matching the game language chosen in getCurGameID, copied into the Configuration used
     * to build localized Resources for login prompts; it keeps its previous value when the
     * language string matches none of the known names.
     */
    private Locale _locale;
    boolean isLo = true;

    /**
     * Lazily creates the instance; the unsynchronized first check skips the lock once it exists,
     * and the second check inside the lock stops two racing threads from both constructing one.
     */
    public static SdkWarpper getInstance() {
        if (null == mInstance) {
            synchronized (SdkWarpper.class) {
                if (mInstance == null) {
                    mInstance = new SdkWarpper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化
     *
     */
    public void Init(MainActivity activity, final CallBack callback) {
        // Order matters: the activity must be stored before configGame and setIGGGameID read its
        // SharedPreferences and locale, and setIGGGameID sets the game id and keys before
        // initialize is called.
        mActivity = activity;
        this.mCallBack = callback;
        // Bound to the looper of the calling thread; ExitGame and InitFinish post their work onto
        // it, so their results arrive on the thread that called Init.
        handler = new Handler(Looper.myLooper());
        // Computes the game id from the stored language and registers it with IGGSDKGameConfigure;
        // as a side effect it also sets _locale.
        configGame();

        logger = AppEventsLogger.newLogger(mActivity);

        IGGSDK sdk = IGGSDK.sharedInstance();
        sdk.setGameDelegate(new GameDelegate());
        sdk.setUMSTransportSecurityEnabled(true);
        sdk.setRegionalCenter(IGGSDKConstant.IGGIDC.SND);
        sdk.setDataCenter(IGGSDKConstant.IGGIDC.SND);
        sdk.setFamily(IGGSDKConstant.IGGFamily.IGG);
        sdk.setApplication(mActivity.getApplication());

        // Sets the game id, its secret keys and AppsFlyer; isFinish is still false here, so no
        // configuration request is made yet.
        setIGGGameID();

        sdk.setChinaMainland(false);
        sdk.setUseExternalStorage(true);
        sdk.setPaymentKey("YOUR_GOOGLE_PLAY_LICENSE_KEY");
        sdk.setSwitchHttps(false);
        //初始化
        sdk.initialize(new InitFinish());


        // Activates Facebook app-event tracking right after initialize is called, without waiting
        // for InitFinish.
        initFacebook();
        Log.d(TAG, "IGG initsdk finish");
    }


    /**
     * Blocking lookup of the Google advertising id, which Play services refuses on the main
     * thread. Returns an empty string when the info is null or one of the three caught exceptions
     * occurs; any other exception propagates to the caller.
     */
    public static String getGoogleAdId(Context context) {

        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (adInfo != null) {
                return adInfo.getId();
            }
        } catch (IOException e) {
            // Unrecoverable error connecting to Google Play services
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            // Google Play services is not available entirely.
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        return "";
    }


    //线程中调用
    public void getIdThread(final Context context) {
        // Performs the same blocking lookup as getGoogleAdId but only logs the id, or null when a
        // caught exception occurred.
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException e) {
            // Unrecoverable error connecting to Google Play services
            adInfo = null;
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            adInfo = null;
        }
        Log.e(TAG, "id ========== " + (adInfo != null ? adInfo.getId() : null));
    }
    /**
     * 登陆
     */
    public void Login(String msg) {
        // Registers a session-expiry delegate and starts the SDK login flow; results reach the
        // game through onLoginFail or onLoginSuccess, while a null or invalid session produces no
        // callback.
        Log.e(TAG, "开始登录");
        // 会话过期监听
        IGGLogin.sharedInstance().setLoginDelegate(new IGGLoginDelegate() {

            @Override
            public void onSessionExpired(IGGSession session) {
                // The flag is set on the UI thread before the game hears onLoginExpired, so a
                // login attempt the game starts in response already sees isLoginExpired as true.
                Log.e(TAG, "session 过期");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "isLoginExpired is true");
                        isLoginExpired = true;
                        mCallBack.onLoginExpired("");
                    }
                });


            }
        });

        //开始登录监听
        IGGLoginListener loginListener = new IGGLoginListener() {
            @Override
            public void onLoginFinished(IGGException err, IGGSession session) {
                // On error the code is logged, and the game gets it through onLoginFail as
                // {"code":"<code>"}.
                if (err.isOccurred()) {
                    String code = err.getCode();
                    //登录失败
                    Log.e(TAG, "error code :" + code);
                    mCallBack.onLoginFail(getJsonStr("code", code));
                } else {
                    // A null session without an error produces only a toast; the game receives no
                    // callback here, nor for an invalid session below.
                    if (session == null) {
                        Log.e(TAG, "Request failed");
                        showToast("Request failed");
                    } else if (session.isValid()) {
                        //登陆成功
                        String iggID = session.getIGGId();
                        // Runs the per-account next-day retention check before anything else on
                        // success.
                        day2_retention(iggID);//次日留存反馈
                        IGGSDKConstant.IGGLoginType loginType = session.getLoginType();
                        String accessKey = session.getAccesskey();
                        String gameid = IGGSDK.sharedInstance().getGameId();
                        // The IGG id is pushed to the game as {"iggID":"..."} before the login
                        // result itself.
                        mCallBack.onSetCommonDataString(getJsonStr("iggID", iggID));
                        Log.d(TAG, "login result, iggID = " + iggID + " loginType = " + loginType + " gameid = " + gameid);
                        //登陆成功返回信息 IGGSession
                        String strResult = "{}";
                        JSONObject obj = new JSONObject();
                        try {
                            // Player token payload: {"provider":"igg","uid":iggID,"gameid":IGG
                            // game id,"token":access key}, encoded below.
                            JSONObject tokenObj = new JSONObject();
                            tokenObj.put("provider", "igg");
                            tokenObj.put("uid", iggID);
                            tokenObj.put("gameid", gameid);
                            tokenObj.put("token", accessKey);
                            // URL_SAFE swaps + and / for - and _, NO_WRAP drops line breaks and
                            // NO_PADDING drops trailing =, so the token passes through URLs and
                            // JSON unchanged. Example: 5 input bytes give 7 characters instead of
                            // 8.
                            String tokenStr = Base64.encodeToString(tokenObj.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

                            // Result shape: {"code":0,"player_id":iggID,"channel_id":0 from
                            // getChannelType,"player_token":token,"agent":"default","game_id":"251"}
                            // with the current static values. If any put throws, strResult stays
                            // "{}".
                            obj.put("code", 0);
                            obj.put("player_id", iggID);
                            obj.put("channel_id", getChannelType());
                            obj.put("player_token", tokenStr);
                            obj.put("agent", AgentId);
                            obj.put("game_id", GameId);
                            strResult = obj.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        mCallBack.onLoginSuccess(strResult);

                        Log.e(TAG, "isLoginExpired is false");
                        // The follow-up steps run only after onLoginSuccess; initPay and the
                        // analytics helpers read IGGSession.currentSession rather than this
                        // session object.
                        successLoginWork();//成功登陆后
                        requestAgreement();
                        getAccountInfo();
                        initPay();//开启支付
                    } else {
                        Log.e(TAG, "session is not Valid");
                    }
                }
            }
        };
        // Exceptions thrown synchronously by start are only logged; the game gets no failure
        // callback for them.
        try {
            IGGLogin.sharedInstance().start(loginListener);//开始登录
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * igg登陆
     */
    public void IggLogin() {
        Log.e(TAG, "IggPassportLogin start");
        // Checks whether the IGG passport picked in the browser is already bound. Unbound: offer
        // to create an account. Bound to another IGG id, or to this id under a different login
        // type: switch through onSwitchLoginByIGGPassportBindDifIGGID. Same id already logged in
        // by passport: log in again directly if the session had expired, otherwise only tell the
        // user they are already logged in.
        IGGAccountManagementGuideline.sharedInstance().getAccountLoginScene(mActivity)
                .getIGGPassportLoginScene()
                .setBehavior(IGGPassportLoginBehavior.IGGPassportLoginBehaviorBrowser)
                .setGameAudting(false)
                .checkCandidate(mActivity, new IGGPassportLoginScene.IGGPassportLoginCheckListener() {
                    @Override
                    public void onComplete(IGGException exception, IGGPassportLoginResult iggPassportLoginResult) {
                        // Cancellation and auth errors get their own toasts; other errors go to
                        // onLoginFailed.
                        if (exception.isOccurred()) {
                            onSwitchLoginByIGGPassportFailed(exception);
                        } else {
                            boolean hasExisting = iggPassportLoginResult.isHasBound();
                            IGGUserProfile profile = IGGAccountManagementGuideline.sharedInstance().getUserProfile();
                            if (!hasExisting) {
                                Log.e(TAG, "createAndLoginWithIGGPassport");
                                createAndLoginWithIGGPassport(iggPassportLoginResult.getContext());
                            } else {
                                String iggID = iggPassportLoginResult.getIGGId();
                                // Compared with the profile the account guideline currently holds,
                                // that is, the logged-in account.
                                if (!iggID.equals(profile.getIGGID())) {
                                    onSwitchLoginByIGGPassportBindDifIGGID(iggPassportLoginResult.getContext(), iggID);
                                } else {
                                    IGGSDKConstant.IGGLoginType iggPassportLoginType = IGGSDKConstant.IGGLoginType.IGG_PASSPORT;
                                    if (iggID.equals(profile.getIGGID()) && profile.getLoginType().equals(IGGSDKConstant.IGGLoginType.getLoginTypeValue(iggPassportLoginType))) {
                                        Log.e(TAG, "onSwitchLoginByIGGPassportBind");
                                        // After expiry the same account is logged in again without
                                        // a prompt; the game learns of it through onLogoutSuccess
                                        // and the flag is cleared.
                                        if (isLoginExpired) {
                                            Log.e(TAG, "onLogoutSuccess");
                                            iggPassportLoginResult.getContext().login(new IGGPassportLoginContext.IGGPassportLoginListener() {
                                                @Override
                                                public void onComplete(IGGException exception, IGGSession iggSession) {
                                                    if (exception.isNone()) {
                                                        if (iggSession.isValid()) {
                                                            Log.d(TAG, iggSession.getIGGId() + "===>" + iggSession.getLoginType());
                                                            mCallBack.onLogoutSuccess("");
                                                            isLoginExpired = false;
                                                        }
                                                    } else {
                                                        onLoginFailed(exception);
                                                    }
                                                }
                                            });
                                        } else {
                                            onSwitchLoginByIGGPassportBind(iggID);
                                        }
                                    } else if (iggID.equals(profile.getIGGID()) && !profile.getLoginType().equals(IGGSDKConstant.IGGLoginType.getLoginTypeValue(iggPassportLoginType))) {
                                        onSwitchLoginByIGGPassportBindDifIGGID(iggPassportLoginResult.getContext(), iggID);
                                    }
                                }
                            }
                        }
                    }// end onComplete
                });
    }

    //游客登陆
    public void GuestLogin() {
        Log.d(TAG, "guestAccountLogin start");
        // Guest login mirrors the passport flow: no guest account for this device leads to a
        // create prompt, an expired session to a silent re-login, and otherwise the user confirms
        // switching to the existing guest account named displayName.
        final IGGGuestLoginScene scene = IGGAccountManagementGuideline.sharedInstance().getAccountLoginScene(mActivity).getGuestLoginScene();
        scene.checkCandidate(new IGGGuestLoginScene.IGGGuestLoginCheckingListener() {
            @Override
            public void onComplete(IGGException exception, final boolean hasExisting, final String displayName) {
                // On a check failure the method only logs and returns; the game gets no callback.
                if (exception.isOccurred()) {
                    Log.e(TAG, "checkCandidate error code: " + exception.getReadableUniqueCode() + " " + exception.getUnderlyingException().getCode());
                    return;
                }
                IGGAccountManagementGuideline.sharedInstance().getUserProfile();
                if (!hasExisting) {
                    Configuration config = new Configuration(mActivity.getResources().getConfiguration());
                    config.locale = _locale;
                    DisplayMetrics dm = new DisplayMetrics();
                    mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    Resources res = new Resources(mActivity.getAssets(), dm, config);
                    // The prompt is not shown natively: the game receives title, message and
                    // button texts as JSON and must call onIggDialogClick on confirm.
                    mCallBack.onShowTipWin(getDialogStr(mActivity.getResources().getString(R.string.Common_Prompt_Title),
                            mActivity.getResources().getString(R.string.LoginScene_Guest_Prompt_NewCreate),
                            mActivity.getResources().getString(R.string.Common_Prompt_Action_Confirm),
                            mActivity.getResources().getString(R.string.Common_Prompt_Action_Cancel)));
                    // Stored in the field so onIggDialogClick can run it; onCancel does nothing,
                    // so dismissing the prompt leaves the login state untouched.
                    iggDilogBack = new IggDilogBack() {
                        @Override
                        public void onChoose(String msg) {
                            Log.i(TAG, "createAndLogin");
                            scene.createAndLogin(new IGGGuestLoginScene.IGGGuestCreateAndLoginListener() {
                                @Override
                                public void onComplete(IGGException exception, IGGSession iggSession) {
                                    if (exception.isNone()) {
                                        if (iggSession.isValid()) {
                                            Log.e(TAG, iggSession.getIGGId() + "===>" + iggSession.getLoginType());
                                            mCallBack.onLogoutSuccess("{}");
                                        }
                                    } else {
                                        onLoginFailed(exception);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel(String msg) {

                        }
                    };
                    new IggDialog().onShow(iggDilogBack);
                } else {
                    // An expired session logs into the existing guest account without asking and
                    // clears the flag on success.
                    if (isLoginExpired) {
                        scene.login(new IGGGuestLoginScene.IGGGuestLoginListener() {
                            @Override
                            public void onComplete(IGGException exception, IGGSession iggSession) {
                                if (exception.isNone()) {
                                    if (iggSession.isValid()) {
                                        Log.e(TAG, iggSession.getIGGId() + "===>" + iggSession.getLoginType());
                                        mCallBack.onLogoutSuccess("{}");
                                        isLoginExpired = false;
                                    }
                                } else {
                                    onLoginFailed(exception);
                                }
                            }
                        });
                    } else {
                        Configuration config = new Configuration(mActivity.getResources().getConfiguration());
                        config.locale = _locale;
                        DisplayMetrics dm = new DisplayMetrics();
                        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        Resources res = new Resources(mActivity.getAssets(), dm, config);
                        // The LoginConfirm text is a format string; displayName from
                        // checkCandidate fills its placeholder.
                        mCallBack.onShowTipWin(getDialogStr(mActivity.getResources().getString(R.string.Common_Prompt_Title),
                                String.format(mActivity.getResources().getString(R.string.LoginScene_ThirdPartyAccount_Prompt_LoginConfirm), displayName),
                                mActivity.getResources().getString(R.string.Common_Prompt_Action_Confirm),
                                mActivity.getResources().getString(R.string.Common_Prompt_Action_Cancel)));
                        iggDilogBack = new IggDilogBack() {
                            @Override
                            public void onChoose(String msg) {
                                Log.i(TAG, "login");
                                scene.login(new IGGGuestLoginScene.IGGGuestLoginListener() {
                                    @Override
                                    public void onComplete(IGGException exception, IGGSession iggSession) {
                                        if (exception.isNone()) {
                                            if (iggSession.isValid()) {
                                                Log.e(TAG, iggSession.getIGGId() + "===>" + iggSession.getLoginType());
                                                mCallBack.onLogoutSuccess("{}");
                                            }
                                        } else {
                                            onLoginFailed(exception);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onCancel(String msg) {

                            }
                        };
                        new IggDialog().onShow(iggDilogBack);
                    }
                }
            }
        });
    }

    /**
     * Where the guest bindings of the loaded account stand: none at all, one tied to this device,
     * or guest bindings only from other devices. getAccountInfo reports them as "none",
     * "bind_current_device" or "bind_no_current_device".
     */
    public enum GuestBindState {
        NONE,
        BIND_CURRENT_DEVICE,
        BIND_NO_CURRENT_DEVICE
    }

    /**
     * 绑定igg
     */
    public void OnBindIgg() {
        Log.d(TAG, "OnBindIgg start");

        // Binds an IGG passport, chosen in the browser, to the current account; on success
        // getAccountInfo reruns so the game receives the updated binding fields.
        IGGPassportBindingScene iggPassportBindingScene = IGGAccountManagementGuideline.sharedInstance().getAccountBindScene(mActivity).getIGGPassportBindingScene();
        iggPassportBindingScene.setBehavior(IGGPassportLoginBehavior.IGGPassportLoginBehaviorBrowser).bind(mActivity, new IGGPassportBindingScene.IGGPassportBindingListener() {
            @Override
            public void onComplete(IGGException exception, String introduction) {
                //绑定失败且 introduction 非空时, introduction 为已绑定的帐号名称
                Log.e(TAG, "exception ===>" + exception.getCode());
                Log.e(TAG, "exception ===>" + exception.getBaseErrorCode());
                Log.e(TAG, "exception ===>" + exception.getBaseErrorCode());
                if (exception.isOccurred()) {
                    // A non-empty introduction means the passport is already bound elsewhere; a
                    // native modal dialog shows that account name and its button only dismisses
                    // it.
                    if (!TextUtils.isEmpty(introduction)) {
                        String message = String.format(mActivity.getResources().getString(R.string.BindingScene_IGGAccount_Prompt_AlreadyBind), introduction);
                        DialogTool.createMessageDialog(mActivity, mActivity.getResources().getString(R.string.Common_Prompt_Title), message, mActivity.getResources().getString(R.string.Common_Prompt_Action_Confirm),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else {
                        // Same handling as onSwitchLoginByIGGPassportFailed: two specific codes
                        // get short toasts, anything else goes to onLoginFailed.
                        if ("114103".equals(exception.getCode())) {
                            showToast(mActivity.getResources().getString(R.string.Common_Prompt_Action_Cancel));
                        } else if ("114104".equals(exception.getCode())) {
                            showToast(mActivity.getResources().getString(R.string.Common_Prompt_Failed) + ": auth error");
                        } else {
                            onLoginFailed(exception);
                        }
                    }
                } else {
                    getAccountInfo();
                }

            }
        });

    }

    /**
     * Posts onExitSuccess to the Init thread's Handler; nothing is torn down here.
     */
    public void ExitGame() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mCallBack.onExitSuccess("");
            }
        });
    }


    /**
     * 上传游戏数据
     *
     */

    public void UploadGameData(int type, String roleId, String roleName, String roleLevel,
                               String serverId, String serverName, String extra1,
                               String extra2, String extra3, String extra4, long roleCTime, long lvTime) {
        // Keeps only the role id, server id, name and level through setGameRoleInfo, where
        // GameDelegate can read them; the remaining arguments are not stored.
        Log.d(TAG, "UploadGameData  dataType =" + type + "，roleID = " + roleId + "，serverID = " + serverId + "，roleName = " + roleName + "，roleLevel = " + roleLevel);
        setGameRoleInfo(roleId, serverId, roleName, roleLevel);
    }

    public void Pay(String roleId, String gamePlayerName, String orderNum, String chargePoint, String roleName, String serverId, String orderTime, String roleLevel, String milliSecond, String accessToken, String appCallbackUrl, String amount, int payType, int buyIng, double productPrice, String productIdAlias) {
        // productIdAlias must be a decimal integer string, otherwise Integer.valueOf throws
        // NumberFormatException before any state changes. Example: "1001" gives 1001, compared
        // with each item's numeric id below.
        int _productId = Integer.valueOf(productIdAlias).intValue();
        Log.d(TAG, "rechargeThird type = " + 1 + " productIdAlias = " + productIdAlias);
        setGameRoleInfo(roleId, serverId, roleName, roleLevel);
        // Without a prepared payment the call ends here with no toast and no callback to the game.
        if (paymentReady) {
            // Each restricted limitation only shows a toast and logs; the purchase proceeds only
            // when the limit equals the None value.
            if (payment.getPurchaseLimit() == IGGPaymentPurchaseLimitation.IGGPaymentPurchaseLimitationBoth.getValue()) {
                showToast("Accounts and devices are restricted");
                Log.e(TAG, "Accounts and devices are restricted");
            }
            if (payment.getPurchaseLimit() == IGGPaymentPurchaseLimitation.IGGPaymentPurchaseLimitationDevice.getValue()) {
                showToast("devices purchases are restricted");
                Log.e(TAG, "devices purchases are restricted");
            }
            if (payment.getPurchaseLimit() == IGGPaymentPurchaseLimitation.IGGPaymentPurchaseLimitationUser.getValue()) {
                showToast("Accounts purchases are restricted");
                Log.e(TAG, "Accounts purchases are restricted");
            }
            if (payment.getPurchaseLimit() == IGGPaymentPurchaseLimitation.IGGPaymentPurchaseLimitationNone.getValue()) {
                // The checkout analytics event is sent before the product lookup, so it is
                // recorded even when no loaded item matches the id.
                sendRechargeBeginEvent(productIdAlias, String.valueOf(productPrice));
                // productItems stays empty until listProductItems fills it after loadItems. Every
                // item with a matching id starts a purchase.
                for (int i = 0; i < productItems.size(); i++) {
                    IGGGameItem item = productItems.get(i);
                    if (item.getId().intValue() == _productId) {
                        // 类型 2 为自动续订订阅
                        if (item.getType() == 2) {
                            Log.d(TAG, "AUTO_RENEWABLE_SUBSCRIPTION IggPay item = " + item.getId());
                            payment.subscribeTo(productIdAlias);
                        } else {
                            Log.d(TAG, "CONSUMABLE IggPay item = " + item.getId());
                            payment.pay(productIdAlias);
                        }
                    } else {
                        Log.d(TAG, "id = " + item.getId() + ", _productId = " + _productId);
                    }
                }
            }
        }
    }

    /**
     * 请求政策
     */
    public void requestAgreement() {
        Log.d(TAG, "igg requestAgreement");
        // A fresh IGGAgreementSigning replaces any earlier one after each successful login;
        // agreePolicy signs through this object.
        agreementSigning = new IGGAgreementSigning();
        agreementSigning.requestStatus(new IGGStatusRequestListener() {
            @Override
            public void onResponse(IGGException err, IGGAgreementSigningStatus iggAgreementSigningStatus) {
                Log.i(TAG, "requestStatus onResponse");
                // A null status marks the agreements to be fetched later via onShowAgreeMent();
                // processing then falls through to the error log at the end.
                if (iggAgreementSigningStatus == null) {
                    Log.d(TAG, "iggAgreementSigningStatus == null");
                    Log.d(TAG, "onShowAgreeMent == yes");
                    onShowAgreeMent = "yes";
                } else {
                    Log.d(TAG, "iggAgreementSigningStatus != null");
                }
                JSONObject obj = new JSONObject();
                if (iggAgreementSigningStatus != null) {
                    // Asks for a file covering the privacy policy (2) and terms of service (1); a
                    // null file means nothing needs signing.
                    agreementSigningFile = iggAgreementSigningStatus.prepareFileToBeSigned
                            (Arrays.asList(IGGAgreementPrivacyPolicy, IGGAgreementTermsOfService));
                    Log.d(TAG, "agreementSigningFile = " + agreementSigningFile);
                    if (agreementSigningFile != null) {
                        Log.i(TAG, "agreementSigningFile != null");
                        List<IGGAgreement> list = agreementSigningFile.getAgreements();
                        // A non-empty list means the user must agree: the texts go to the game,
                        // the game is asked to show its agreement UI, the flag becomes "no" and
                        // the method returns. An empty list leaves the flag unchanged.
                        if (list != null && list.size() > 0) {
                            //显示政策
                            Log.i(TAG, "list != null && list.size() > 0");
                            Log.i(TAG, "list len:" + list.size());
                            for (IGGAgreement agreement : list) {
                                int type = agreement.getType();
                                String localizedName = agreement.getLocalizedName();
                                String url = agreement.getUrl();
                                Log.i(TAG, agreement.toString());
                                try {
                                    // Keys carry the agreement type, so a terms-of-service
                                    // agreement of type 1 yields "agreeMentTitle1" and
                                    // "localizedName1", both holding its localized name.
                                    obj.put("agreeMentTitle" + agreement.getType(), localizedName);
                                    obj.put("localizedName" + agreement.getType(), localizedName);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (type == IGGAgreementTermsOfService) {
                                    agreeMentUrl1 = url;
                                } else if (type == IGGAgreementPrivacyPolicy) {
                                    agreeMentUrl2 = url;
                                }
                            }
                            String agreeTitle = agreementSigningFile.getLocalizedTitle();
                            String agreeMessage = agreementSigningFile.getLocalizedCaption();
                            String agreeButton = agreementSigningFile.getLocalizedAction();
                            try {
                                obj.put("agreeTitle", agreeTitle);
                                obj.put("agreeMessage", agreeMessage);
                                obj.put("agreeButton", agreeButton);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            mCallBack.onSetAgreeMentDataString(obj.toString());
                            Log.e(TAG, "requestAgreement onSetAgreeMentDataString ====" + obj.toString());

                            // The show event is posted to the UI thread, while the data string
                            // above was sent from the listener's calling thread.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCallBack.onSendCommonUIEvent("showAgreeMent");
                                }
                            });
                            onShowAgreeMent = "no";
                            return;
                        }
                    } else {
                        onShowAgreeMent = "yes";
                    }
                }
                // Reached only when no agreement prompt was sent; err is only logged.
                if (err.isOccurred()) {
                    //fail
                    Log.d(TAG, "failed-" + err.getCode() + "-" + err.getUnderlyingException().getCode());
                } else {
                    Log.d(TAG, "please retry after 24 hours");
                }
            }
        });
    }

    /**
     * Stores the language name under "language" in the "sss_language_file" preferences and then
     * recomputes the IGG game id from it. Names getCurGameID recognises are "English", "Arabic",
     * "Turkish", "ChineseSimplified", "zh-Hant" and "ru"; other strings yield the default game id.
     */
    public void setLanguage(String msg) {
        Log.d(TAG, "setLanguage ============== " + msg);
        Lan = msg;
        if (msg != null || msg != "") {
            SharedPreferences pre = mActivity.getSharedPreferences("sss_language_file", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            editor.putString("language", msg);
            editor.commit();
        }
        // If the new language maps to a different game id, this switches keys, reinitialises
        // AppsFlyer and, once SDK init has finished, reloads the server configuration.
        setIGGGameID();
    }

    /**
     * Used when the signing status was null: fetches the assigned agreements and sends the same
     * per-type title keys as requestAgreement, but without agreeTitle, agreeMessage or
     * agreeButton. No agreements yields "{}"; a request error sends nothing.
     */
    private void getAgreement() {
        Log.i(TAG, "getAgreement");
        if (agreementSigning == null) {
            agreementSigning = new IGGAgreementSigning();
        }

        agreementSigning.requestAssignedAgreements(new IGGAssignedAgreementsRequestListener() {
            @Override
            public void onResponse(IGGException ex, IGGAssignedAgreements configuration) {
                Log.i(TAG, "requestPolicies onResponse");
                if (ex.isOccurred()) {
                    Log.d(TAG, "request policies failed err = " + ex.toString());
                } else {
                    if (configuration != null && configuration.getAgreements() != null && configuration.getAgreements().size() > 0) {
                        List<IGGAgreement> mList = configuration.getAgreements();
                        JSONObject obj = new JSONObject();
                        for (IGGAgreement agreement : mList) {
                            int type = agreement.getType();
                            String localizedName = agreement.getLocalizedName();
                            String url = agreement.getUrl();
                            if (type == IGGAgreementTermsOfService) {
                                agreeMentUrl1 = url;
                            } else if (type == IGGAgreementPrivacyPolicy) {
                                agreeMentUrl2 = url;
                            }
                            Log.i(TAG, "getAgreement agreement type:" + agreement.getType() + " url = " + agreement.getUrl());
                            Log.i(TAG, agreement.toString());
                            try {
                                obj.put("agreeMentTitle" + agreement.getType(), localizedName);
                                obj.put("localizedName" + agreement.getType(), localizedName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        mCallBack.onSetAgreeMentDataString(obj.toString());
                        Log.e(TAG, "getAgreement onSetAgreeMentDataString ====" + obj.toString());
                    } else {
                        JSONObject obj = new JSONObject();
                        mCallBack.onSetAgreeMentDataString(obj.toString());
                        Log.e(TAG, "getAgreement onSetAgreeMentDataString ==== " + obj.toString());
                    }
                }
            }
        });
    }

    /**
     * 开始支付，igg sdk支付
     */
    public void initPay() {
        // Requires a current IGG session: without one the NullPointerException is caught as a
        // RuntimeException and only logged, leaving payment as it was.
        try {
            Log.d(TAG, "initPay");
            String iggid = IGGSession.currentSession.getIGGId();
            Log.d(TAG, "pay getiggid = " + iggid);
            // A new payment object is made after every successful login, bound to the current game
            // id and IGG id.
            payment = new IGGPayment(mActivity, IGGSDK.sharedInstance().getGameId(), IGGSession.currentSession.getIGGId(), false);
            IGGPayment.IGGPurchaseListener iggPurchaseListener = new IGGPayment.IGGPurchaseListener() {
                // Forwards to the private handlers below; only the failure type and the gateway
                // result are passed on, not the exceptions or the client purchase.
                @Override
                public void onIGGPurchasePreparingFinished(IGGException iggException) {
                    SdkWarpper.this.onIGGPurchasePreparingFinished(iggException);
                }

                @Override
                public void onIGGPurchaseStartingFinished(IGGException iggException) {
                    SdkWarpper.this.onIGGPurchaseStartingFinished(iggException);
                }

                @Override
                public void onIGGSubscriptionShouldMakeRecurringPaymentsInstead(IGGGameItem iggGameItem) {
                    SdkWarpper.this.onIGGSubscriptionShouldMakeRecurringPaymentsInstead(iggGameItem);
                }

                @Override
                public void onIGGPurchaseFinished(IGGException iggException, IGGPaymentClientPurchase clientPurchase, IGGPaymentGatewayResult iggPaymentGatewayResult) {
                    SdkWarpper.this.onIGGPurchaseFinished(iggPaymentGatewayResult);
                }

                @Override
                public void onIGGPurchaseFailed(IGGException e, IGGPayment.IGGPurchaseFailureType iggPurchaseFailureType, IGGPaymentClientPurchase purchase) {
                    SdkWarpper.this.onIGGPurchaseFailed(iggPurchaseFailureType);
                }
            };
            // Preparation is asynchronous; onIGGPurchasePreparingFinished later sets paymentReady
            // and loads the items.
            payment.initialize(iggPurchaseListener);
        } catch (RuntimeException e) {
            Log.e(TAG, "init pay faliled err = " + e.toString());
        }
    }


    /**
     * Items are loaded either way, but store prices are requested only after a successful
     * preparation; on failure paymentReady stays false, so Pay still refuses.
     */
    private void onIGGPurchasePreparingFinished(IGGException error) {
        if (error.isOccurred()) {
            paymentReady = false;
            loadItems(false);
            Log.e(TAG, "onIGGPurchasePreparingFinished error: " + error.getCode()
                    + " err = " + error.toString());
        } else {
            Log.d(TAG, "onIGGPurchasePreparingFinished");
            paymentReady = true;
            loadItems(true);
        }

    }

    /**
     * Only failures are handled, each as a toast; the game gets no pay callback. Three codes have
     * specific messages and any other code is shown raw.
     */
    private void onIGGPurchaseStartingFinished(IGGException error) {
        if (error.isOccurred()) {
            Log.e(TAG, "onIGGPurchaseStartingFinished error = " + error.toString());
            String errorString = error.getCode();
            if (TextUtils.equals(errorString, "120305")) {
                // Same IGGID cannot subscribe twice
                showToast("error:PAYMENT_ERROR_FOR_HAS_SUBSCRIBED_BY_IGGID");
            } else if (TextUtils.equals(errorString, "120303")) {
                // Payment not available
                showToast("error:PAYMENT_ERROR_FOR_PAYMENT_NOT_AVAILABLE");
            } else if (TextUtils.equals(errorString, "120304")) {
                // The last order is not submitted completely
                showToast("error:PAYMENT_ERROR_FOR_LAST_TASK_UNCOMPLETE");
            } else {
                // Other error
                showToast("unknow error:" + errorString);
            }
        }
    }

    /**
     * Shows a toast; no purchase is started in its place.
     */
    public void onIGGSubscriptionShouldMakeRecurringPaymentsInstead(IGGGameItem item) {
        showToast("Use inapp instead of subscription!");
    }

    /**
     * Delivered, acknowledged and processing results send the purchase analytics event; pending
     * delivery only shows a toast, and a null result is ignored. None of these branches calls
     * onPaySuccess.
     */
    private void onIGGPurchaseFinished(IGGPaymentGatewayResult result) {
        if (result != null) {
            IGGPaymentDeliveryState state = result.deliveryState();
            String iggid = result.getIGGID();
            IGGGameItem item = result.getItem();
            // Store price string as reported, or empty when absent; sendRechargeEvent later parses
            // it as a double.
            String price = item.getPurchase().getGooglePlayOriginalCurrencyPrice();
            if (price == null) {
                price = "";
            }
            showToast("The price is" + price);
            String productId = item.getId().toString();
            switch (state) {
                case DELIVERED:
                    //order delivered success
                    sendRechargeEvent(iggid, productId, price);
                    break;
                case REQUEST_ACK:
                    String iggID = result.getIGGID();
                    // Both branches only log; the event below is sent whether or not the purchase
                    // went to another IGG id.
                    if (iggID != null && !TextUtils.equals(iggID, IGGSession.currentSession.getIGGId())) {
                        Log.d(TAG, "Pay for success, but subscribe to the IGGID:"
                                + result.getIGGID());
                    } else {
                        Log.d(TAG, "Payment succeeded:" + result.getIGGID());
                    }
                    sendRechargeEvent(iggid, productId, price);
                    break;
                case PROCESSING:
                    //server orders processing
                    sendRechargeEvent(iggid, productId, price);
                    showToast("Payment succeeded, Please wait for a goods to be sent");
                    break;
                case PENDING_DELIVER:
                    showToast("Waiting for payment to finish");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps the failure type to a toast; the game gets no onPayFail or onPayCancel from here.
     */
    private void onIGGPurchaseFailed(IGGPayment.IGGPurchaseFailureType failureType) {
        Log.e(TAG, "onIGGPurchaseFailed type = " + failureType);
        if (failureType == IGGPayment.IGGPurchaseFailureType.IGG_GATEWAY) {
            // Purchase succeeded, but the communication with IGG payment gateway failed
            showToast("Succeeded to make a purchase, but failed on the communication with IGG Payment Gateway");
        } else if (failureType == IGGPayment.IGGPurchaseFailureType.IAB_PURCHASE) {
            // Purchase failed
            showToast("Failed to make a purchase");
        } else if (failureType == IGGPayment.IGGPurchaseFailureType.IAB_CANCELED) {
            // The purchase was canceled by the user
            showToast("User cancels the purchase");
        } else {
            showToast("unknow");
        }
    }

    /**
     * af数值分析
     */
    public void initAF() {
        // Registers a conversion listener whose methods ignore their data, sets the customer user
        // id to a JSON string such as {"g_id":"game id"}, and starts tracking. setIGGGameID calls
        // this on every game-id change, so it runs again after a language switch.
        Log.i(TAG, "initAF");
        AppsFlyerConversionListener afListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        };
        // If building the JSON fails, the customer user id is an empty string.
        JSONObject tmp_object = new JSONObject();
        String tmp_client_str = "";
        try {
            tmp_object.put("g_id", IGGSDK.sharedInstance().getGameId());
            tmp_client_str = tmp_object.toString();
        } catch (Exception e) {

        }
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", afListener);
        AppsFlyerLib.getInstance().setCustomerUserId(tmp_client_str);
        AppsFlyerLib.getInstance().startTracking(mActivity.getApplication());
    }

    /**
     * 获取游戏配置
     */
    protected void requestAppConfig() {
        // Loads the "server_config" app configuration; a non-null result is cached in appConfig
        // and pushed to the game, while a null one leaves the previous cached value.
        Log.d(TAG, ">>>>>>>>>>>>>>>requestAppConfig");
        IGGAppConfigService service = new IGGAppConfigService();
        service.load("server_config", new IGGAppConfigService.AppConfigListener() {
            @Override
            public void onAppConfigLoadFinished(IGGException error, IGGAppConfig iggAppConfig) {
                Log.d(TAG, "onAppConfigLoadFinished");
                if (iggAppConfig != null) {
                    String rawString = iggAppConfig.getRawString();
                    appConfig = rawString;
                    mCallBack.OnGetIggServerInfo(rawString);
                    Log.d(TAG, "appConfig ==== " + rawString);
                } else {
                    Log.e("Game configuration", "Game configuration is null");
                }
            }
        });
    }

    /**
     * 获取游戏配置回调
     */
    public String onGetIggServerInfo() {
        // Returns the cached configuration text, empty before the first successful load.
        Log.e(TAG, "onGetIggServerInfo =====  " + appConfig);
        return appConfig;
    }

    /**
     * 用于显示设置语言
     */
    public int onGetLanguage() {
        // Returns a numeric language code for the game's settings. A stored language wins;
        // otherwise the system language decides: "ChineseSimplified" or zh gives 40, "Arabic" or
        // ar gives 1, "Turkish" or tr gives 37, anything else 10. Example: a zh-TW device with
        // nothing stored yields 40 here, while getCurGameID picks the English game id for it.
        Locale locale = mActivity.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        SharedPreferences pref = mActivity.getSharedPreferences("sss_language_file", Context.MODE_PRIVATE);
        String nLan = pref.getString("language", "");
        if (nLan.equals("")) {             //没有值的时候
            if (language.equals("zh")) {
                return 40;
            } else if (language.equals("ar")) {
                return 1;
            } else if (language.equals("tr")) {
                return 37;
            }
            return 10;
        } else {                          //有值的时候,根据值设置
            if (nLan.equals("Arabic")) {
                return 1;
            } else if (nLan.equals("Turkish")) {
                return 37;
            } else if (nLan.equals("ChineseSimplified")) {
                return 40;
            }
            return 10;
        }
    }

    /**
     * Prefers the live session's id; falls back to the id cached by getAccountInfo, which is ""
     * until a profile has loaded.
     */
    public String onGetIggId() {
        if (null != IGGSession.currentSession) {
            return IGGSession.currentSession.getIGGId();
        }
        return iggId;
    }

    /**
     * Returns early when the computed id already matches, so repeated calls with the same language
     * do nothing. Otherwise it sets the id and uses one per-game key for both secret keys;
     * AppsFlyer is reinitialised each time, while the configuration reload waits for isFinish.
     */
    protected void setIGGGameID() {
        IGGSDK sdk = IGGSDK.sharedInstance();
        String _gameID = getCurGameID();
        if (_gameID.equals(sdk.getGameId())) {
            return;
        } else {
            sdk.setGameId(_gameID);
            Log.d(TAG, "setIGGGameID sGameID ==== " + _gameID);
            // The key comes from the static map keyed by the game id string.
            String key = IGGSDKGameConfigure.GAMEID_TO_KEY_MAP.get(_gameID);
            sdk.setSecretKey(key);
            sdk.setEnhancedSecretKey(key);
            if (isFinish) {
                requestAppConfig();
            }
            initAF();
        }
    }

    /**
     * Picks the IGG game id and _locale from the stored language name, or from the system locale
     * when none is stored: zh-CN gives "ChineseSimplified", zh-TW gives "English", ar gives
     * "Arabic", tr gives "Turkish", any other language "English". Example: an ar-SA device with
     * nothing stored gets new Locale("ar") and "10901802021".
     */
    private String getCurGameID() {
        Locale locale = mActivity.getResources().getConfiguration().locale;
        String mCountry;
        SharedPreferences pref = mActivity.getSharedPreferences("sss_language_file", Context.MODE_PRIVATE);
        String nLan = pref.getString("language", "");
        Log.d(TAG, "SharedPreferences nLan ====================== " + nLan);
        if (nLan.equals("") || nLan == null) {
            mCountry = mActivity.getResources().getConfiguration().locale.getCountry();
            Log.d(TAG, "SharedPreferences mCountry ====================== " + mCountry);
            String language = locale.getLanguage();
            if (language.equals("zh")) {
                // For zh with any other country, neither branch matches and nLan stays "", so the
                // default id below is returned and _locale is not changed.
                if (mCountry.equals("CN")) {
                    nLan = "ChineseSimplified";
                }
                if (mCountry.equals("TW")) {
                    nLan = "English";
                }
            } else if (language.equals("ar")) {
                nLan = "Arabic";
            } else if (language.equals("tr")) {
                nLan = "Turkish";
            } else {
                nLan = "English";
            }
        }
        Log.e(TAG, "getCountry ====================== " + mActivity.getResources().getConfiguration().locale.getCountry());
        Log.e(TAG, "nLan ====================== " + nLan);
        // Default when the language name matches no branch below; in that case _locale keeps its
        // previous value.
        String curentID = "10900102021";
        if (nLan.equals("English")) {
            _locale = Locale.ENGLISH;
            curentID = "10900102021";
        } else if (nLan.equals("Arabic")) {
            _locale = new Locale("ar");
            curentID = "10901802021";
        } else if (nLan.equals("Turkish")) {
            _locale = new Locale("tr");
            curentID = "10901602021";
        } else if (nLan.equals("ChineseSimplified")) {
            _locale = Locale.CHINA;
            curentID = "10901902021";
        } else if (nLan.equals("zh-Hant")) {
            _locale = Locale.ENGLISH;
            curentID = "10900202021";
        } else if (nLan.equals("ru")) {
            _locale = Locale.ENGLISH;
            curentID = "10900702021";
        }
        Log.d(TAG, "nLan = " + nLan + " gameid = " + curentID);
        return curentID;
    }

    /**
     * Called from Init before the SDK is configured, so IGGSDKGameConfigure holds the current game
     * id first.
     */
    private void configGame() {
        String mgameID = getCurGameID();
        IGGSDKGameConfigure configuration = IGGSDKGameConfigure.sharedInstance();
        configuration.setCurrentGameIdValue(mgameID);
    }

    /**
     * 初始化facebook
     */
    private void initFacebook() {
        AppEventsLogger.activateApp(mActivity.getApplication());
    }

    /**
     * 获取账号信息
     */
    private void getAccountInfo() {

        // Installs a compat proxy that gives the account guideline the current session and
        // declares guest and IGG passport as the supported login types, then loads the user
        // profile.
        IGGAccountManagerGuidelineCompatProxy compatProxy = new IGGAccountManagerGuidelineCompatProxy() {
            @Override
            public IGGSession getIGGSession() {
                return IGGSession.currentSession;
            }

            @Override
            public List<String> getSupportedLoginTypes() {
                List<String> loginTypes = new ArrayList<>();
                loginTypes.add(IGGSDKConstant.IGGLoginType.getLoginTypeValue(IGGSDKConstant.IGGLoginType.GUEST));

                loginTypes.add(IGGSDKConstant.IGGLoginType.getLoginTypeValue(IGGSDKConstant.IGGLoginType.IGG_PASSPORT));
                return loginTypes;
            }
        };

        IGGAccountManagementGuideline.sharedInstance().setCompatProxy(compatProxy);
        IGGAccountManagementGuideline.IGGAccountManagementGuidelineListener listener = new IGGAccountManagementGuideline.IGGAccountManagementGuidelineListener() {
            @Override
            public void onComplete(final IGGException exception, IGGUserProfile iggUserProfile) {
                // On success the game receives one-key JSON strings in order: loginType,
                // bindstate, bindAccountIGG when a passport display name exists, and hasBindThird.
                // On error only a log line is written.
                if (exception.isNone()) {
                    String iggID = iggUserProfile.getIGGID();
                    iggId = iggID;
                    Log.e(TAG, "iggUserProfile.getIGGID():" + iggID);

                    String loginType = iggUserProfile.getLoginType();
                    mCallBack.onSetCommonDataString(getJsonStr("loginType", loginType));
                    Log.e(TAG, "iggUserProfile.getLoginType():" + loginType);

                    boolean hasThirdBind = false;
                    List<IGGUserBindingProfile> bindingProfiles = iggUserProfile.getBindingProfiles();
                    IGGUserBindingProfile profile = null;
                    GuestBindState mGuestBindState = GuestBindState.NONE;
                    // First pass: a guest binding whose key equals the device's advertising id, or
                    // contains its uuid, belongs to this device. Example: a guest key containing
                    // the device uuid yields bind_current_device.
                    for (int i = 0; i < bindingProfiles.size(); i++) {
                        IGGUserBindingProfile iggUserBindingProfile = bindingProfiles.get(i);

                        Log.d(TAG, String.format("getbindtype i = %d type = %s iggconst guest = %s", i, iggUserBindingProfile.getType(), IGGSDKConstant.IGGLoginType.getLoginTypeValue(IGGSDKConstant.IGGLoginType.GUEST)));
                        if (iggUserBindingProfile.getType().equals(IGGSDKConstant.IGGLoginType.getLoginTypeValue(IGGSDKConstant.IGGLoginType.GUEST))) {
                            String key = iggUserBindingProfile.getKey();

                            IGGSDK.IGGDeviceIdInfo deviceIdInfo = IGGSDK.sharedInstance().getDeviceRegisterId();
                            if (deviceIdInfo.gaid != null && key.equals(deviceIdInfo.gaid)) {
                                mGuestBindState = GuestBindState.BIND_CURRENT_DEVICE;
                            } else if (deviceIdInfo.uuid != null && key.contains(deviceIdInfo.uuid)) {
                                mGuestBindState = GuestBindState.BIND_CURRENT_DEVICE;
                            }
                        }
                    }


                    // The second pass runs only if no guest binding matched this device; any guest
                    // binding at all then means one from another device.
                    if (mGuestBindState == GuestBindState.NONE) {
                        for (int i = 0; i < bindingProfiles.size(); i++) {
                            IGGUserBindingProfile iggUserBindingProfile = bindingProfiles.get(i);
                            if (iggUserBindingProfile.getType().equals(IGGSDKConstant.IGGLoginType.getLoginTypeValue(IGGSDKConstant.IGGLoginType.GUEST))) {
                                mGuestBindState = GuestBindState.BIND_NO_CURRENT_DEVICE;
                            }
                        }
                    }

                    switch (mGuestBindState) {
                        case NONE: {
                            mCallBack.onSetCommonDataString(getJsonStr("bindstate", "none"));
                        }
                        break;
                        case BIND_NO_CURRENT_DEVICE: {
                            mCallBack.onSetCommonDataString(getJsonStr("bindstate", "bind_no_current_device"));
                        }
                        break;
                        case BIND_CURRENT_DEVICE: {
                            mCallBack.onSetCommonDataString(getJsonStr("bindstate", "bind_current_device"));
                        }
                        break;
                    }


                    Log.d(TAG, "bindstate = " + mGuestBindState);
                    String iggLoginType = IGGSDKConstant.IGGLoginType.getLoginTypeValue(IGGSDKConstant.IGGLoginType.IGG_PASSPORT);
                    // Picks the passport binding, if any; hasBindThird is "yes" exactly when one
                    // exists, whether or not it has a display name.
                    profile = getBindMessage(bindingProfiles, iggLoginType);
                    if (profile != null) {
                        Log.e(TAG, "profile.getAccount():" + profile.getDisplayName());

                        String account = profile.getDisplayName();
                        if (account != null) {
                            mCallBack.onSetCommonDataString(getJsonStr("bindAccountIGG", account));
                        } else {
                            Log.e(TAG, "bindAccount is null");
                        }
                        hasThirdBind = true;
                    } else {
                        Log.e(TAG, "profile is null");
                    }


                    if (!hasThirdBind) {
                        mCallBack.onSetCommonDataString(getJsonStr("hasBindThird", "no"));
                        Log.d(TAG, "hasbindThird" + "no");
                    } else {
                        mCallBack.onSetCommonDataString(getJsonStr("hasBindThird", "yes"));
                        Log.d(TAG, "hasbindThird" + "yes");
                    }


                } else {
                    Log.d(TAG, "get account info error code = " + exception.getReadableUniqueCode() + " code2 = " + exception.getUnderlyingException().getCode());
                }

            }// end onComplete

        };
        IGGAccountManagementGuideline.sharedInstance().loadUser(listener);
    }

    /**
     * Returns the last profile of the given type, since later matches overwrite earlier ones, or
     * null when none matches or the list is empty.
     */
    private IGGUserBindingProfile getBindMessage(List<IGGUserBindingProfile> list, String loginType) {
        IGGUserBindingProfile profile = null;
        for (int i = 0; i < list.size(); i++) {
            IGGUserBindingProfile _profile = list.get(i);
            if (_profile.getType().equals(loginType)) {
                profile = _profile;
            }
        }
        return profile;
    }

    //成功登陆后广告
    private void successLoginWork() {
        // Sends sign-up analytics once per installation: the flag lives in "ad_event_file" and is
        // not keyed by account, so a second account on the same device sends nothing.
        LocalStorage adLocalStorage = new LocalStorage(IGGSDK.sharedInstance().getApplication(), "ad_event_file");
        boolean signUpFlag = adLocalStorage.readBoolean("signUpFlag");
        Log.d(TAG, "signUpFlag ===========" + signUpFlag);
        if (!signUpFlag) {
            // The flag is written before the events, so it stays set even if sending throws.
            adLocalStorage.writeBoolean("signUpFlag", true);
            String eventValue = "";
            sendAFEvents("SIGN_UP", eventValue);
            sendFBEvents("fb_mobile_complete_registration", eventValue);

            // Devices on Android 5.0 or later additionally send the ANDROID_5_AND_ABOVE event to
            // both services.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sendAFEvents("ANDROID_5_AND_ABOVE", eventValue);
                sendFBEvents("ANDROID_5_AND_ABOVE", eventValue);
            }
        }

    }

    /**
     * Tags each AppsFlyer event with the current IGG id, so a current session is required; only
     * "af_spent_credits" also carries the value.
     */
    public void sendAFEvents(String eventName, String eventValue) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("userid", IGGSession.currentSession.getIGGId());
        Log.d(TAG, "sendAFEvents eventValue userid ===============" + IGGSession.currentSession.getIGGId() + ",gameid ===============" + IGGSDK.sharedInstance().getGameId());

        if (eventName.equals("af_spent_credits")) {
            eventValues.put("value", eventValue);
        }
        Log.d(TAG, "sendAFEvents event ===============" + eventName + ",param ===============" + eventValue);
        AppsFlyerLib.getInstance().trackEvent(mActivity, eventName, eventValues);
    }

    /**
     * Renames three known names to Facebook standard events and passes any other name through
     * unchanged. "Spent Credits" parses eventValue as a double, logs it as the event value and
     * returns early; a non-numeric value throws NumberFormatException to the caller. Example:
     * ("Spent Credits","12.5") logs fb_mobile_spent_credits with value 12.5.
     */
    public void sendFBEvents(String eventName, String eventValue) {
        Bundle params = new Bundle();
        params.putString("userid", IGGSession.currentSession.getIGGId());
        if (eventName.equals("Tutorials Completed")) {
            eventName = "fb_mobile_tutorial_completion";
        } else if (eventName.equals("Achievements Unlocked")) {
            eventName = "fb_mobile_achievement_unlocked";
        } else if (eventName.equals("Levels Achieved")) {
            eventName = "fb_mobile_level_achieved";
        } else if (eventName.equals("Spent Credits")) {
            Double eventValue_double = Double.parseDouble(eventValue);
            params.putString("value", eventValue);
            logger.logEvent("fb_mobile_spent_credits", eventValue_double, params);
            Log.d(TAG, "sendFBEvents event ===============" + "fb_mobile_spent_credits" + ",param ===============" + eventValue);
            return;
        } else if (eventName.equals("First_Kill")) {
            // These first-time and chat events attach eventValue as the "level" parameter.
            params.putString("level", eventValue);
        } else if (eventName.equals("World_ Speak")) {
            params.putString("level", eventValue);
        } else if (eventName.equals("Group_ Speak")) {
            params.putString("level", eventValue);
        } else if (eventName.equals("First_Team")) {
            params.putString("level", eventValue);
        } else if (eventName.equals("First_Marry")) {
            params.putString("level", eventValue);
        } else if (eventName.equals("First_Make_Friend")) {
            params.putString("level", eventValue);
        } else if (eventName.equals("First_Sell")) {
            params.putString("level", eventValue);
        } else if (eventName.equals("First_Buy")) {
            params.putString("level", eventValue);
        } else if (eventName.equals("ANDROID_5.0_AND_ABOVE")) {
            // 无需额外参数
        }
        Log.d(TAG, "sendFBEvents event ===============" + eventName + ",param ===============" + eventValue);
        logger.logEvent(eventName, params);
    }

    /**
     * Reports a completed purchase to AppsFlyer as af_purchase and to Facebook as a purchase in
     * USD. Any exception, such as a price parseDouble rejects, is caught and logged; because
     * AppsFlyer is called first, its event is already sent when the Facebook purchase is skipped.
     */
    public void sendRechargeEvent(String iggid, String productid, String price) {
        Log.d(TAG, "sendRechargeEvent iggid = " + iggid + " productid = " + productid + " price = " + price);
        try {
            Log.d(TAG, "sendRechargeEvent begin");
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("userid", IGGSession.currentSession.getIGGId());
            eventValues.put("productid", productid);
            eventValues.put("price", price);
            AppsFlyerLib.getInstance().trackEvent(mActivity, "af_purchase", eventValues);
            Bundle params = new Bundle();
            params.putString("userid", IGGSession.currentSession.getIGGId());
            params.putString("productid", productid);
            params.putString("price", price);
            double eventValue_double = Double.parseDouble(price);
            logger.logPurchase(BigDecimal.valueOf(eventValue_double), Currency.getInstance("USD"), params);
        } catch (Exception err) {
            Log.e(TAG, "sendRechargeEvent err = " + err.toString());
        }
    }

    /**
     * Sends checkout-start events to both services with the product id and the price string from
     * Pay, so productPrice 4.99 arrives as "4.99"; failures are caught and logged.
     */
    public void sendRechargeBeginEvent(String productid, String price) {
        Log.d(TAG, "sendRechargeBeginEvent productid = " + productid + " price = " + price);
        try {
            Log.d(TAG, "sendRechargeBeginEvent begin");
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("userid", IGGSession.currentSession.getIGGId());
            eventValues.put("productid", productid);
            eventValues.put("price", price);
            AppsFlyerLib.getInstance().trackEvent(mActivity, "af_initiated_checkout", eventValues);
            Bundle params = new Bundle();
            params.putString("userid", IGGSession.currentSession.getIGGId());
            params.putString("productid", productid);
            params.putString("price", price);
            logger.logEvent("fb_mobile_initiated_checkout", params);
        } catch (Exception err) {
            Log.e(TAG, "sendRechargeBeginEvent err = " + err.toString());
        }

    }

    /**
     * 显示提示
     */
    private void showToast(final String msg) {

        // Posts to the UI thread because callers include SDK listeners; the first call creates the
        // toast and later calls reuse it.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(msg);
                }
                toast.show();
            }
        });
    }

    /**
     * Both the fresh list and the cached list go to listProductItems, so whichever callback
     * arrives last decides productItems. An error reported with the fresh list is not checked.
     */
    private void loadItems(boolean GetGooglePlayPrice) {
        IGGPaymentConfigure configure = IGGPaymentConfigure.sharedInstance();
        configure.setGetGooglePlayPrice(GetGooglePlayPrice);

        payment.loadItems("android", new IGGPayment.IGGPaymentItemsListener() {
            @Override
            public void onPaymentItemsLoadFinished(IGGException e, List<IGGGameItem> list) {
                Log.d(TAG, "Not Cache Payment Items");
                listProductItems(list);
            }

            @Override
            public void onLoadCachePaymentItemsFinished(List<IGGGameItem> list) {
                Log.d(TAG, "Cache Payment Items");
                listProductItems(list);
            }
        });

    }

    private void listProductItems(List<IGGGameItem> list) {
        Log.d(TAG, "list prodect items = " + (list == null ? 0 : list.size()));
        // A new list replaces the old one; a null or empty input leaves productItems empty, so Pay
        // then matches nothing.
        productItems = new ArrayList<IGGGameItem>();
        if (list != null && list.size() > 0) {
            productItems.addAll(list);
        }
    }

    /**
     * Shared failure handling for passport login: two specific codes produce short toasts, any
     * other error goes to onLoginFailed.
     */
    public void onSwitchLoginByIGGPassportFailed(IGGException exception) {
        if ("114103".equals(exception.getCode())) {
            showToast(mActivity.getResources().getString(R.string.Common_Prompt_Action_Cancel));
        } else if ("114104".equals(exception.getCode())) {
            showToast(mActivity.getResources().getString(R.string.Common_Prompt_Failed) + ": auth error");
        } else {
            onLoginFailed(exception);
        }
    }

    /**
     * Prompts to create a new account for an unbound passport; the create-and-login call runs only
     * when the game confirms through onIggDialogClick, and success is reported with
     * onLogoutSuccess(""). isLoginExpired is not changed here.
     */
    public void createAndLoginWithIGGPassport(final IGGPassportLoginContext context) {
        // A null context only logs; no prompt is sent and iggDilogBack keeps its previous action.
        if (context == null) {
            Log.e(TAG, "IGGPassportLoginContext is null!");
            return;
        }
        Configuration config = new Configuration(mActivity.getResources().getConfiguration());
        config.locale = _locale;
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Resources res = new Resources(mActivity.getAssets(), dm, config);
        mCallBack.onShowTipWin(getDialogStr(mActivity.getResources().getString(R.string.Common_Prompt_Title),
                mActivity.getResources().getString(R.string.LoginScene_IGGAccount_Prompt_NewCreate),
                mActivity.getResources().getString(R.string.Common_Prompt_Action_Confirm),
                mActivity.getResources().getString(R.string.Common_Prompt_Action_Cancel)));
        iggDilogBack = new IggDilogBack() {
            @Override
            public void onChoose(String msg) {
                if (context == null) {
                    return;
                }
                Log.i(TAG, "createAndLogin");
                context.createAndLogin(new IGGPassportLoginContext.IGGPassportCreateAndLoginListener() {
                    @Override
                    public void onComplete(IGGException exception, IGGSession iggSession) {
                        if (exception.isNone()) {
                            if (iggSession.isValid()) {
                                Log.e(TAG, iggSession.getIGGId() + "===>" + iggSession.getLoginType());
                                mCallBack.onLogoutSuccess("");
                            }
                        } else {
                            onLoginFailed(exception);
                        }
                    }
                });
            }

            @Override
            public void onCancel(String msg) {

            }
        };
        new IggDialog().onShow(iggDilogBack);

    }

    /**
     * Switches to the account bound to the chosen passport. An expired session logs in directly
     * and clears the flag; otherwise the user confirms a prompt naming iggID. This prompt takes
     * its texts from Resources built with _locale, so they follow the game language rather than
     * the system locale.
     */
    public void onSwitchLoginByIGGPassportBindDifIGGID(final IGGPassportLoginContext context, String iggID) {
        Log.d(TAG, "onSwitchLoginByIGGPassportBindDifIGGID isLoginExpired ====== " + isLoginExpired);
        if (isLoginExpired) {
            context.login(new IGGPassportLoginContext.IGGPassportLoginListener() {
                @Override
                public void onComplete(IGGException exception, IGGSession iggSession) {
                    if (exception.isNone()) {
                        if (iggSession.isValid()) {
                            Log.d(TAG, iggSession.getIGGId() + "===>" + iggSession.getLoginType());
                            mCallBack.onLogoutSuccess("");
                            isLoginExpired = false;
                        }
                    } else {
                        onLoginFailed(exception);
                    }
                }
            });
        } else {
            Configuration config = new Configuration(mActivity.getResources().getConfiguration());
            config.locale = _locale;
            DisplayMetrics dm = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            Resources res = new Resources(mActivity.getAssets(), dm, config);
            mCallBack.onShowTipWin(getDialogStr(res.getString(R.string.Common_Prompt_Title),
                    String.format(res.getString(R.string.LoginScene_ThirdPartyAccount_Prompt_LoginConfirm), iggID),
                    res.getString(R.string.Common_Prompt_Action_Confirm),
                    res.getString(R.string.Common_Prompt_Action_Cancel)));
            iggDilogBack = new IggDilogBack() {
                @Override
                public void onChoose(String msg) {
                    Log.i(TAG, "login");
                    context.login(new IGGPassportLoginContext.IGGPassportLoginListener() {
                        @Override
                        public void onComplete(IGGException exception, IGGSession iggSession) {
                            if (exception.isNone()) {
                                if (iggSession.isValid()) {
                                    Log.d(TAG, iggSession.getIGGId() + "===>" + iggSession.getLoginType());
                                    mCallBack.onLogoutSuccess("");
                                }
                            } else {
                                onLoginFailed(exception);
                            }
                        }
                    });
                }

                @Override
                public void onCancel(String msg) {

                }
            };
            new IggDialog().onShow(iggDilogBack);
        }

    }

    /**
     * Tells the user the passport account is already logged in; negative is null, so the JSON has
     * no "negative" key, and confirming only logs.
     */
    public void onSwitchLoginByIGGPassportBind(String iggID) {
        Configuration config = new Configuration(mActivity.getResources().getConfiguration());
        config.locale = _locale;
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Resources res = new Resources(mActivity.getAssets(), dm, config);

        mCallBack.onShowTipWin(getDialogStr(mActivity.getResources().getString(R.string.Common_Prompt_Title),
                mActivity.getResources().getString(R.string.LoginScene_ThirdPartyAccount_Prompt_AlreadyLogin),
                mActivity.getResources().getString(R.string.Common_Prompt_Action_Confirm),
                null));
        iggDilogBack = new IggDilogBack() {
            @Override
            public void onChoose(String msg) {
                Log.i(TAG, "dismiss");
            }

            @Override
            public void onCancel(String msg) {

            }
        };
        new IggDialog().onShow(iggDilogBack);
    }

    /**
     * Must follow a prompt sent through onShowTipWin: before the first one the field is null and
     * this call throws NullPointerException.
     */
    public void onIggDialogClick() {
        iggDilogBack.onChoose("");
    }

    private class IggDialog {
        public IggDilogBack iggDilogBack;

        public void onShow(IggDilogBack iggDilogBack) {
            this.iggDilogBack = iggDilogBack;
        }
    }


    /**
     * Action pair behind a prompt sent to the game; onIggDialogClick calls onChoose with an empty
     * string.
     */
    public interface IggDilogBack {
        void onChoose(String msg);

        void onCancel(String msg);
    }

    /**
     * Underlying code "911" is treated as a frozen account: a localized notice, onLoginExpired to
     * the game, and isLoginExpired set so the next login attempt takes the direct path. Any other
     * code shows a generic failure toast with the readable and underlying codes.
     */
    public void onLoginFailed(IGGException exception) {
        Configuration config = new Configuration(mActivity.getResources().getConfiguration());
        config.locale = _locale;
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Resources res = new Resources(mActivity.getAssets(), dm, config);
        if (exception.getUnderlyingException().getCode().equals("911")) {
            showToast(res.getString(com.obtato.utils.R.string.freezing_account));
            mCallBack.onLoginExpired("");
            isLoginExpired = true;
        } else {
            showToast(mActivity.getResources().getString(R.string.Common_Prompt_Failed) +
                    " error code: " + exception.getReadableUniqueCode() + " " + exception.getUnderlyingException().getCode());
        }
    }

    /**
     * When the flag is "yes", starts getAgreement asynchronously and returns "yes" at once; the
     * agreement texts reach the game later through onSetAgreeMentDataString.
     */
    public String onShowAgreeMent() {
        Log.d(TAG, "onShowAgreeMent >>>>>>>>>>>  " + onShowAgreeMent);
        if (onShowAgreeMent.equals("yes")) {
            getAgreement();
        }
        return onShowAgreeMent;
    }

    /**
     * Invalidates the current session if one exists; nothing is reported to the game.
     */
    public void invalidAccount() {
        Log.d(TAG, ">>>>>>>>>>>invalidAccount");
        if (null != IGGSession.currentSession) {
            Log.d(TAG, ">>>>>>>>>>>invalidAccount2");
            IGGSession.invalidateCurrentSession();
        }
    }

    /**
     * 0 signs the prepared agreement file, 1 opens the terms-of-service link, 2 the privacy link;
     * other values do nothing.
     */
    public void sendAgreeMentEvents(int msg) {
        if (msg == 0) {
            //条款同意提交
            agreePolicy();
        } else if (msg == 1) {
            //服务条款
            openURL(agreeMentUrl1);
        } else if (msg == 2) {
            //隐私协议
            openURL(agreeMentUrl2);
        }
    }

    /**
     * Only 3 opens the customer-service URL; other values are ignored.
     */
    public void openServiceSystem(int msg) {
        if (msg == 3) {
            openURL(IGGURLBundle.sharedInstance().serviceURL());
        }
    }

    /**
     * Opens the link with an ACTION_VIEW intent; failures such as no activity able to handle it
     * are caught and logged.
     */
    private void openURL(String url) {
        Log.e(TAG, url);
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(intent);
        } catch (Exception ex) {
            Log.d(TAG, "openURL ex = " + ex.toString());
        }

    }

    /**
     * Signs the file prepared by requestAgreement; if requestAgreement never ran, the
     * NullPointerException is caught and logged. Only a successful signature sets the flag to
     * "yes" and asks the game to close its agreement UI.
     */
    private void agreePolicy() {
        try {
            agreementSigning.sign(agreementSigningFile, new IGGSigningListener() {
                @Override
                public void onSigned(IGGException ex) {
                    if (ex.isNone()) {
                        onShowAgreeMent = "yes";
                        mCallBack.onSendCommonUIEvent("closeAgreeMent");
                    }
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, "agreePolicy error = " + ex.toString());
        }

    }

    /**
     * Sends DAY2_RETENTION once per IGG id when the account logs in on the calendar day after its
     * first recorded login. The first call stores year, month and day; firstYear 0 marks no
     * record. Later calls compare today with that record, and once the event is sent a boolean
     * under the id stops further checks. The record is never updated, so skipping the next day
     * means the event never fires.
     */
    public void day2_retention(String iggID) {
        // Shares the language preferences file; the retention keys are the IGG id itself and
        // "YEAR", "MONTH", "DAY_OF_MONTH" followed by the id.
        SharedPreferences pref = mActivity.getSharedPreferences("sss_language_file", Context.MODE_PRIVATE);
        boolean retentionSent = pref.getBoolean(iggID, false);
        if (retentionSent) {
            Log.i(TAG, "has day2_retention");
        } else {
            Calendar rightNow = Calendar.getInstance();
            int year = rightNow.get(Calendar.YEAR);//获取年份
            // Calendar months are 0-based, so the first month is 0; the stored values use the same
            // scale.
            int month = rightNow.get(Calendar.MONTH);//获取月份
            int day = rightNow.get(Calendar.DAY_OF_MONTH);//获取日
            // Yesterday's day and month let the checks below recognise month and year rollovers.
            Calendar yesterday = (Calendar) rightNow.clone();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);

            int firstYear = pref.getInt("YEAR" + iggID, 0);
            int firstMonth = pref.getInt("MONTH" + iggID, 0);
            int firstDay = pref.getInt("DAY_OF_MONTH" + iggID, 0);
            Log.i(TAG, "现在" + year + "年" + month + "月" + day + "日和过去" + firstYear + "年" + firstMonth + "月" + firstDay + "日");
            if (firstYear == 0) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("YEAR" + iggID, year);
                editor.putInt("MONTH" + iggID, month);
                editor.putInt("DAY_OF_MONTH" + iggID, day);
                editor.commit();
            } else {
                //同年
                if (year == firstYear) {
                    //同月
                    if (month == firstMonth) {
                        // Same month: consecutive days, e.g. a recorded day 14 and today 15.
                        if (day - firstDay == 1) {//正常日期间加1
                            sendFBEvents("DAY2_RETENTION", "");
                            sendAFEvents("DAY2_RETENTION", "");

                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean(iggID, true);
                            editor.commit();
                        }
                    }
                    //非同月
                    if (month - firstMonth == 1 && day == 1 && firstDay == yesterday.get(Calendar.DAY_OF_MONTH)) {
                        // Month rollover: today is day 1 of the following month and the recorded
                        // day equals yesterday's, e.g. a recorded day 30 in a 30-day month.
                        sendFBEvents("DAY2_RETENTION", "");
                        sendAFEvents("DAY2_RETENTION", "");

                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean(iggID, true);
                        editor.commit();
                    }
                }
                //非同年
                if (year - firstYear == 1 && month == 0 && day == 1 && firstMonth == yesterday.get(Calendar.MONTH) && firstDay == yesterday.get(Calendar.DAY_OF_MONTH)) {
                    // Year rollover: today is day 1 of month 0 and the record matches yesterday,
                    // that is month 11, day 31 of the previous year.
                    sendFBEvents("DAY2_RETENTION", "");
                    sendAFEvents("DAY2_RETENTION", "");

                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean(iggID, true);
                    editor.commit();
                }
            }
        }
    }

    /**
     * 登出，没有接口
     */
    public void Logout() {

    }

    /**
     * 绑定设备，没有接口
     */
    public void OnBindEquipment() {

    }

    /**
     * 调用unity游戏内的参数，没有接口
     */
    public void OnUnityMessage() {

    }

    /**
     * Reported as channel_id in the login result JSON.
     */
    public int getChannelType() {
        return 0;
    }

    public boolean isShowExitDialog() {
        return false;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    protected void onRestart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onNewIntent(Intent intent) {

    }

    /**
     * Passes every result to both the passport login scene and the passport binding scene without
     * checking the request code, leaving each scene to pick out its own.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IGGAccountManagementGuideline.sharedInstance().getAccountLoginScene(mActivity)
                .getIGGPassportLoginScene().onActivityResult(requestCode, resultCode, data);
        IGGAccountManagementGuideline.sharedInstance().getAccountBindScene(mActivity)
                .getIGGPassportBindingScene().onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Called when SDK initialization completes; the work is posted to the Init thread's Handler.
     * requestAppConfig runs before isFinish is set, and from then on game-id changes reload the
     * configuration themselves.
     */
    public class InitFinish implements IGGSDK.IGGSDKinitFinishListener {

        @Override
        public void finish() {
            Log.d(TAG, "iggsdk initfinish");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestAppConfig();
                    isFinish = true;
                }
            });
        }
    }

    /**
     * Supplies the SDK with the role recorded by setGameRoleInfo; the values are empty strings
     * until UploadGameData or Pay has run.
     */
    public class GameDelegate implements IGGGameDelegate {

        @Override
        public IGGCharacter getCharacter() {
            Log.d(TAG, "getCharacter");
            IGGCharacter character = new IGGCharacter();
            character.setCharId(roleID);
            character.setCharName(roleName);
            character.setLevel(roleLevel);
            return character;
        }

        @Override
        public IGGServerInfo getServerInfo() {
            IGGServerInfo serverInfo = new IGGServerInfo();
            // serverID must be a decimal integer string; while it is still "", Integer.valueOf
            // throws NumberFormatException.
            serverInfo.setServerId(Integer.valueOf(serverID));
            return serverInfo;
        }

        @Override
        public Map<String, String> getCustomInfo() {
            return null;
        }


    }

    /**
     * Implemented by the game; each result is a String, here mostly one-key JSON from getJsonStr,
     * a dialog description from getDialogStr, the login result JSON or an empty string.
     */
    public interface CallBack {
        //Init回调
        void onInitSuccess(String result);

        void onInitFail(String result);

        //Login回调
        void onLoginSuccess(String result);

        void onLoginFail(String result);

        void onLoginCancel(String result);

        void onLoginExpired(String result);

        //Logout回调
        void onLogoutSuccess(String result);

        void onLogoutFail(String result);

        //Exit 回调
        void onExitSuccess(String result);

        void onExitFail(String result);

        //Pay回调
        void onPaySuccess(String result);

        void onPayFail(String result);

        void onPayCancel(String result);

        //切换用户回调
        void onSwitchAccountSuccess(String result);

        void onSwitchAccountFail(String result);

        void onSwitchAccountCancel(String result);
        //iggServerInfo信息
        void OnGetIggServerInfo(String result);

        //发送通用界面事件
        void onSendCommonUIEvent(String result);

        //设置自己程序需要的信息
        void onSetCommonDataString(String result);

        //协议信息
        void onSetAgreeMentDataString(String result);

        /**
         * Receives {"title","message","positive"} plus "negative" when a cancel label exists; the
         * game shows it and calls onIggDialogClick on confirm.
         */
        void onShowTipWin(String result);

    }

    /**
     * Builds a one-key object, e.g. ("bindstate","none") gives {"bindstate":"none"}. In org.json a
     * null value removes the key, so the result is then "{}".
     */
    private String getJsonStr(String key, String value) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "getJsonStr ======" + obj.toString());
        return obj.toString();
    }

    /**
     * Dialog description for onShowTipWin; a null negative label leaves out the "negative" key,
     * and null title, message or positive values are likewise dropped by org.json.
     */
    private String getDialogStr(String title, String Message, String positive, String negative) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("title", title);
            obj.put("message", Message);
            obj.put("positive", positive);
            if (negative != null)
                obj.put("negative", negative);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "getJsonStr ======" + obj.toString());
        return obj.toString();
    }

    /**
     * Overwrites all four role fields at once; GameDelegate reads them whenever the SDK asks.
     */
    private void setGameRoleInfo(String roleID, String serverID, String roleName, String roleLevel) {
        this.roleID = roleID;
        this.serverID = serverID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }
}
