// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk;

public class IGGSDKConstant {
    public enum IGGIDC { SND }

    public enum IGGFamily { IGG }

    public enum IGGLoginType {
        GUEST, IGG_PASSPORT;

        public static String getLoginTypeValue(IGGLoginType type) {
            return type == GUEST ? "guest" : "iggpassport";
        }
    }
}
