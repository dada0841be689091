// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.accountmanagementguideline.loginscene;

import com.igg.sdk.IGGSDKConstant.IGGLoginType;
import com.igg.sdk.account.IGGAccounts;
import com.igg.sdk.account.IGGSession;
import com.igg.sdk.error.IGGException;

/** A passport the sign-in page answered with. */
public class IGGPassportLoginContext {
    private final String passport;

    public interface IGGPassportLoginListener {
        void onComplete(IGGException exception, IGGSession session);
    }

    public interface IGGPassportCreateAndLoginListener {
        void onComplete(IGGException exception, IGGSession session);
    }

    IGGPassportLoginContext(String passport) {
        this.passport = passport;
    }

    /** Signs in the account the passport is bound to. */
    public void login(IGGPassportLoginListener listener) {
        String iggId = IGGAccounts.account(IGGLoginType.IGG_PASSPORT, passport);
        if (iggId == null) {
            listener.onComplete(new IGGException("110002"), null);
        } else {
            listener.onComplete(IGGException.none(), IGGAccounts.signIn(iggId, IGGLoginType.IGG_PASSPORT));
        }
    }

    /** Makes a new account bound to the passport and signs it in. */
    public void createAndLogin(IGGPassportCreateAndLoginListener listener) {
        String iggId = IGGAccounts.create(IGGLoginType.IGG_PASSPORT, passport);
        listener.onComplete(IGGException.none(), IGGAccounts.signIn(iggId, IGGLoginType.IGG_PASSPORT));
    }
}
