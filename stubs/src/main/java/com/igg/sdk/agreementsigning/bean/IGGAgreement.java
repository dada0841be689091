// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.agreementsigning.bean;

public class IGGAgreement {
    private final int type;
    private final String localizedName;
    private final String url;

    public IGGAgreement(int type, String localizedName, String url) {
        this.type = type;
        this.localizedName = localizedName;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "IGGAgreement{type=" + type + ", name=" + localizedName + ", url=" + url + "}";
    }
}
