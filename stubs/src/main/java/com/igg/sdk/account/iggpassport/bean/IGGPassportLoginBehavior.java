// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.account.iggpassport.bean;

public enum IGGPassportLoginBehavior {
    IGGPassportLoginBehaviorBrowser
}
