// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.account;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.igg.sdk.IGGSDK;
import com.igg.sdk.IGGSDKConstant.IGGLoginType;
import com.igg.sdk.error.IGGException;

public class IGGLogin {
    private static final IGGLogin INSTANCE = new IGGLogin();
    private IGGLoginDelegate loginDelegate;

    public static IGGLogin sharedInstance() {
        return INSTANCE;
    }

    public void setLoginDelegate(IGGLoginDelegate loginDelegate) {
        this.loginDelegate = loginDelegate;
    }

    /**
     * Signs in the account last signed in on this device, else this device's guest account. With no
     * network it fails with code 110500 and no session.
     */
    public void start(IGGLoginListener listener) {
        ConnectivityManager connectivity = (ConnectivityManager) IGGSDK.sharedInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onLoginFinished(new IGGException("110500"), null);
            return;
        }
        String iggId = IGGAccounts.lastAccount();
        IGGLoginType type = IGGAccounts.lastLoginType();
        if (iggId == null) {
            type = IGGLoginType.GUEST;
            iggId = IGGAccounts.account(type, IGGAccounts.deviceKey());
            if (iggId == null) {
                iggId = IGGAccounts.create(type, IGGAccounts.deviceKey());
            }
        }
        listener.onLoginFinished(IGGException.none(), IGGAccounts.signIn(iggId, type));
    }

    void sessionExpired(IGGSession session) {
        if (loginDelegate != null) {
            loginDelegate.onSessionExpired(session);
        }
    }
}
