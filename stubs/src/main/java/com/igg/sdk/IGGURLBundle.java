// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk;

import com.igg.sdk.account.IGGSession;

public class IGGURLBundle {
    private static final IGGURLBundle INSTANCE = new IGGURLBundle();

    public static IGGURLBundle sharedInstance() {
        return INSTANCE;
    }

    /** The customer service page for this game and the signed-in IGG ID. */
    public String serviceURL() {
        String iggId = IGGSession.currentSession == null ? "" : IGGSession.currentSession.getIGGId();
        return "https://example.com/service?game_id=" + IGGSDK.sharedInstance().getGameId() + "&iggid=" + iggId;
    }
}
