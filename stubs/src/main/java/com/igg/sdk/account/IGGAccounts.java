// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.igg.sdk.IGGSDK;
import com.igg.sdk.IGGSDKConstant.IGGLoginType;
import com.igg.sdk.accountmanagementguideline.valueobject.IGGUserBindingProfile;
import com.igg.sdk.accountmanagementguideline.valueobject.IGGUserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The accounts: an IGG ID each, made in sequence, with its bindings (guest: the device uuid;
 * passport: the passport name). Kept in SharedPreferences like the device state of a real install.
 */
public final class IGGAccounts {
    private static final String TAG = "IGGAccounts";
    private static final int FIRST_IGG_ID = 20000001;

    private IGGAccounts() {
    }

    private static SharedPreferences store() {
        return IGGSDK.sharedInstance().getApplication().getSharedPreferences("igg_accounts", Context.MODE_PRIVATE);
    }

    public static String deviceKey() {
        return IGGSDK.sharedInstance().getDeviceRegisterId().uuid;
    }

    /** The IGG ID that a binding of this type and key belongs to, or null. */
    public static String account(IGGLoginType type, String key) {
        return store().getString("account." + IGGLoginType.getLoginTypeValue(type) + "." + key, null);
    }

    /** Makes a new account bound with this type and key. */
    public static String create(IGGLoginType type, String key) {
        int iggId = store().getInt("next_igg_id", FIRST_IGG_ID);
        store().edit().putInt("next_igg_id", iggId + 1).commit();
        bind(String.valueOf(iggId), type, key);
        return String.valueOf(iggId);
    }

    public static void bind(String iggId, IGGLoginType type, String key) {
        String word = IGGLoginType.getLoginTypeValue(type);
        Log.i(TAG, "bind " + word + " " + key + " to " + iggId);
        store().edit().putString("account." + word + "." + key, iggId).putString("binding." + iggId + "." + word, key).commit();
    }

    public static IGGSession signIn(String iggId, IGGLoginType type) {
        Log.i(TAG, "sign in " + iggId + " by " + IGGLoginType.getLoginTypeValue(type));
        store().edit().putString("last_igg_id", iggId).putString("last_login_type", type.name()).commit();
        IGGSession.currentSession = new IGGSession(iggId, UUID.randomUUID().toString(), type);
        return IGGSession.currentSession;
    }

    static String lastAccount() {
        return store().getString("last_igg_id", null);
    }

    static IGGLoginType lastLoginType() {
        return IGGLoginType.valueOf(store().getString("last_login_type", IGGLoginType.GUEST.name()));
    }

    /** The session's account with its bindings of the given login type words. */
    public static IGGUserProfile profile(IGGSession session, List<String> loginTypes) {
        List<IGGUserBindingProfile> bindings = new ArrayList<>();
        for (IGGLoginType type : IGGLoginType.values()) {
            String word = IGGLoginType.getLoginTypeValue(type);
            String key = store().getString("binding." + session.getIGGId() + "." + word, null);
            if (key != null && loginTypes.contains(word)) {
                bindings.add(new IGGUserBindingProfile(word, key, type == IGGLoginType.GUEST ? session.getIGGId() : key));
            }
        }
        return new IGGUserProfile(session.getIGGId(), IGGLoginType.getLoginTypeValue(session.getLoginType()), bindings);
    }
}
