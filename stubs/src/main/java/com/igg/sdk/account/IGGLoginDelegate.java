// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.account;

public interface IGGLoginDelegate {
    void onSessionExpired(IGGSession session);
}
