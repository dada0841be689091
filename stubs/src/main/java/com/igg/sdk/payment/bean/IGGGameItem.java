// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.payment.bean;

public class IGGGameItem {
    private final Integer id;
    private final int type;
    private final IGGGameItemPurchase purchase;

    public IGGGameItem(int id, int type, String googlePlayPrice) {
        this.id = id;
        this.type = type;
        this.purchase = new IGGGameItemPurchase(googlePlayPrice);
    }

    public Integer getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public IGGGameItemPurchase getPurchase() {
        return purchase;
    }
}
