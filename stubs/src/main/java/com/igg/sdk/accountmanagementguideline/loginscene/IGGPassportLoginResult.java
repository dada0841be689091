// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.accountmanagementguideline.loginscene;

import com.igg.sdk.IGGSDKConstant.IGGLoginType;
import com.igg.sdk.account.IGGAccounts;

public class IGGPassportLoginResult {
    private final IGGPassportLoginContext context;
    private final String iggId;

    IGGPassportLoginResult(String passport) {
        context = new IGGPassportLoginContext(passport);
        iggId = IGGAccounts.account(IGGLoginType.IGG_PASSPORT, passport);
    }

    public boolean isHasBound() {
        return iggId != null;
    }

    public String getIGGId() {
        return iggId;
    }

    public IGGPassportLoginContext getContext() {
        return context;
    }
}
