package com.obtato.mjxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Single shared holder of SDK settings, reached only through sharedInstance(). Each field stays
 * null, false or zero until its setter runs.
 */
public class IGGSDKGameConfigure {
    private static final String TAG = "IGGSDKDemoConfigure";
    private static IGGSDKGameConfigure instance;
    /**
     * Game id to key lookup, filled once when the class loads. It is a public mutable HashMap, so
     * any caller can add or replace entries, and get() returns null for an unknown id.
     */
    public static final Map<String, String> GAMEID_TO_KEY_MAP = new HashMap<String, String>();
    private String payTypeValue;

    private String pushTypeValue;

    private String platformValue;

    private String currentGameIdValue;

    private String thirdPayTypeValue;

    private boolean isAllowLogin = false;

    private int crmSence;

    private int playerLevel;

    private boolean UMSTransportSecurityEnabled;

    static {
        GAMEID_TO_KEY_MAP.put("YOUR_GAME_ID_1", "YOUR_GAME_KEY_1");
        GAMEID_TO_KEY_MAP.put("YOUR_GAME_ID_2", "YOUR_GAME_KEY_2");
        GAMEID_TO_KEY_MAP.put("YOUR_GAME_ID_3", "YOUR_GAME_KEY_3");
        GAMEID_TO_KEY_MAP.put("YOUR_GAME_ID_4", "YOUR_GAME_KEY_4");
        GAMEID_TO_KEY_MAP.put("YOUR_GAME_ID_5", "YOUR_GAME_KEY_5");
        GAMEID_TO_KEY_MAP.put("YOUR_GAME_ID_6", "YOUR_GAME_KEY_6");
    }
    private IGGSDKGameConfigure() {}

    /**
     * synchronized makes the lazy creation happen once even when threads call this together. Every
     * later call returns that same object.
     */
    public static synchronized IGGSDKGameConfigure sharedInstance() {
        if (instance == null) {
            instance = new IGGSDKGameConfigure();
        }
        return instance;
    }

    public String getPlatformValue() {
        return platformValue;
    }

    public void setPlatformValue(String platformValue) {
        this.platformValue = platformValue;
    }

    public String getPushTypeValue() {
        return pushTypeValue;
    }

    public void setPushTypeValue(String pushTypeValue) {
        this.pushTypeValue = pushTypeValue;
    }

    public String getPayTypeValue() {
        return payTypeValue;
    }

    public void setPayTypeValue(String payTypeValue) {
        this.payTypeValue = payTypeValue;
    }

    public String getThirdPayTypeValue() {
        return thirdPayTypeValue;
    }

    public void setThirdPayTypeValue(String thirdPayTypeValue) {
        this.thirdPayTypeValue = thirdPayTypeValue;
    }

    public String getCurrentGameIdValue() {
        return currentGameIdValue;
    }

    public void setCurrentGameIdValue(String currentGameIdValue) {
        this.currentGameIdValue = currentGameIdValue;
    }

    public boolean isAllowLogin() {
        return isAllowLogin;
    }

    public void setAllowLogin(boolean allowLogin) {
        isAllowLogin = allowLogin;
    }

    public int getCrmSence() {
        return crmSence;
    }

    public void setCrmSence(int crmSence) {
        this.crmSence = crmSence;
    }

    public int getPlayerLevel() {
        return playerLevel;
    }

    public void setPlayerLevel(int playerLevel) {
        this.playerLevel = playerLevel;
    }

    public boolean isUMSTransportSecurityEnabled() {
        return UMSTransportSecurityEnabled;
    }

    public void setUMSTransportSecurityEnabled(boolean UMSTransportSecurityEnabled) {
        this.UMSTransportSecurityEnabled = UMSTransportSecurityEnabled;
    }

}
