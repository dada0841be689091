// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.accountmanagementguideline;

import android.app.Activity;

import com.igg.sdk.IGGSDKConstant.IGGLoginType;
import com.igg.sdk.account.IGGAccounts;
import com.igg.sdk.account.IGGSession;
import com.igg.sdk.accountmanagementguideline.bindscene.IGGAccountBindScene;
import com.igg.sdk.accountmanagementguideline.loginscene.IGGAccountLoginScene;
import com.igg.sdk.accountmanagementguideline.valueobject.IGGUserProfile;
import com.igg.sdk.error.IGGException;

import java.util.Arrays;

public class IGGAccountManagementGuideline {
    private static final IGGAccountManagementGuideline INSTANCE = new IGGAccountManagementGuideline();
    private final IGGAccountLoginScene loginScene = new IGGAccountLoginScene();
    private final IGGAccountBindScene bindScene = new IGGAccountBindScene();
    private IGGAccountManagerGuidelineCompatProxy compatProxy;

    public interface IGGAccountManagementGuidelineListener {
        void onComplete(IGGException exception, IGGUserProfile profile);
    }

    public static IGGAccountManagementGuideline sharedInstance() {
        return INSTANCE;
    }

    /** The same scenes each time, so an activity result reaches the scene that started it. */
    public IGGAccountLoginScene getAccountLoginScene(Activity activity) {
        return loginScene;
    }

    public IGGAccountBindScene getAccountBindScene(Activity activity) {
        return bindScene;
    }

    public void setCompatProxy(IGGAccountManagerGuidelineCompatProxy compatProxy) {
        this.compatProxy = compatProxy;
    }

    /** The profile of the proxy's session. */
    public void loadUser(IGGAccountManagementGuidelineListener listener) {
        IGGSession session = compatProxy.getIGGSession();
        if (session == null || !session.isValid()) {
            listener.onComplete(new IGGException("120001"), null);
        } else {
            listener.onComplete(IGGException.none(), IGGAccounts.profile(session, compatProxy.getSupportedLoginTypes()));
        }
    }

    /** The profile of the current session, or null when nobody is signed in. */
    public IGGUserProfile getUserProfile() {
        IGGSession session = IGGSession.currentSession;
        if (session == null) {
            return null;
        }
        return IGGAccounts.profile(session, Arrays.asList(IGGLoginType.getLoginTypeValue(IGGLoginType.GUEST),
                IGGLoginType.getLoginTypeValue(IGGLoginType.IGG_PASSPORT)));
    }
}
