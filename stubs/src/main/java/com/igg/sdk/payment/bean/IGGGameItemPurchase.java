// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.payment.bean;

public class IGGGameItemPurchase {
    private final String googlePlayOriginalCurrencyPrice;

    IGGGameItemPurchase(String googlePlayOriginalCurrencyPrice) {
        this.googlePlayOriginalCurrencyPrice = googlePlayOriginalCurrencyPrice;
    }

    /** Null unless the store prices were asked for (IGGPaymentConfigure). */
    public String getGooglePlayOriginalCurrencyPrice() {
        return googlePlayOriginalCurrencyPrice;
    }
}
