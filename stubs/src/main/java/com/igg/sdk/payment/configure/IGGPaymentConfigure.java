// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.payment.configure;

public class IGGPaymentConfigure {
    private static final IGGPaymentConfigure INSTANCE = new IGGPaymentConfigure();
    private boolean getGooglePlayPrice;

    public static IGGPaymentConfigure sharedInstance() {
        return INSTANCE;
    }

    public boolean isGetGooglePlayPrice() {
        return getGooglePlayPrice;
    }

    public void setGetGooglePlayPrice(boolean getGooglePlayPrice) {
        this.getGooglePlayPrice = getGooglePlayPrice;
    }
}
