// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.accountmanagementguideline;

import com.igg.sdk.account.IGGSession;

import java.util.List;

public interface IGGAccountManagerGuidelineCompatProxy {
    IGGSession getIGGSession();

    List<String> getSupportedLoginTypes();
}
