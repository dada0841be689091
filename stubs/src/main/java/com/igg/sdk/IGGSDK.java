// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/** Keeps what its setters get; initialize reports ready on the main looper. */
public class IGGSDK {
    private static final String TAG = "IGGSDK";
    private static final IGGSDK INSTANCE = new IGGSDK();
    private Application application;
    private IGGGameDelegate gameDelegate;
    private String gameId;
    private String secretKey;
    private String enhancedSecretKey;
    private String paymentKey;
    private IGGSDKConstant.IGGIDC regionalCenter;
    private IGGSDKConstant.IGGIDC dataCenter;
    private IGGSDKConstant.IGGFamily family;
    private boolean umsTransportSecurityEnabled;
    private boolean chinaMainland;
    private boolean useExternalStorage;
    private boolean switchHttps;

    public interface IGGSDKinitFinishListener {
        void finish();
    }

    public static class IGGDeviceIdInfo {
        public String gaid;
        public String uuid;
    }

    public static IGGSDK sharedInstance() {
        return INSTANCE;
    }

    public void initialize(final IGGSDKinitFinishListener listener) {
        Log.i(TAG, "initialize game " + gameId + " family " + family + " idc " + regionalCenter + "/" + dataCenter
                + " secret key set " + (secretKey != null) + " payment key set " + (paymentKey != null));
        new Handler(Looper.getMainLooper()).post(listener::finish);
    }

    /** The device id made once per install; no advertising id without Play services. */
    public IGGDeviceIdInfo getDeviceRegisterId() {
        SharedPreferences prefs = application.getSharedPreferences("igg_device", Application.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).commit();
        }
        IGGDeviceIdInfo info = new IGGDeviceIdInfo();
        info.uuid = uuid;
        return info;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public IGGGameDelegate getGameDelegate() {
        return gameDelegate;
    }

    public void setGameDelegate(IGGGameDelegate gameDelegate) {
        this.gameDelegate = gameDelegate;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setEnhancedSecretKey(String enhancedSecretKey) {
        this.enhancedSecretKey = enhancedSecretKey;
    }

    public void setPaymentKey(String paymentKey) {
        this.paymentKey = paymentKey;
    }

    public void setRegionalCenter(IGGSDKConstant.IGGIDC regionalCenter) {
        this.regionalCenter = regionalCenter;
    }

    public void setDataCenter(IGGSDKConstant.IGGIDC dataCenter) {
        this.dataCenter = dataCenter;
    }

    public void setFamily(IGGSDKConstant.IGGFamily family) {
        this.family = family;
    }

    public void setUMSTransportSecurityEnabled(boolean enabled) {
        this.umsTransportSecurityEnabled = enabled;
    }

    public void setChinaMainland(boolean chinaMainland) {
        this.chinaMainland = chinaMainland;
    }

    public void setUseExternalStorage(boolean useExternalStorage) {
        this.useExternalStorage = useExternalStorage;
    }

    public void setSwitchHttps(boolean switchHttps) {
        this.switchHttps = switchHttps;
    }
}
