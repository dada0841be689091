// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.payment.bean;

/** The store's side of a purchase: the item asked for. */
public class IGGPaymentClientPurchase {
    private final String itemId;

    public IGGPaymentClientPurchase(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String toString() {
        return "IGGPaymentClientPurchase{item=" + itemId + "}";
    }
}
