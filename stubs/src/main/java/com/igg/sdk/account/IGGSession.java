// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.account;

import com.igg.sdk.IGGSDKConstant;

/** A signed-in account; currentSession is the last one signed in. */
public class IGGSession {
    public static IGGSession currentSession;
    private final String iggId;
    private final String accessKey;
    private final IGGSDKConstant.IGGLoginType loginType;
    private boolean valid = true;

    IGGSession(String iggId, String accessKey, IGGSDKConstant.IGGLoginType loginType) {
        this.iggId = iggId;
        this.accessKey = accessKey;
        this.loginType = loginType;
    }

    /** Ends the current session and tells the login delegate. */
    public static void invalidateCurrentSession() {
        IGGSession session = currentSession;
        if (session != null) {
            session.valid = false;
            IGGLogin.sharedInstance().sessionExpired(session);
        }
    }

    public String getIGGId() {
        return iggId;
    }

    public String getAccesskey() {
        return accessKey;
    }

    public IGGSDKConstant.IGGLoginType getLoginType() {
        return loginType;
    }

    public boolean isValid() {
        return valid;
    }
}
