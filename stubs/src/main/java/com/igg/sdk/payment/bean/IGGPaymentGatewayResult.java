// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.payment.bean;

import com.igg.sdk.payment.service.IGGPaymentDeliveryState;

public class IGGPaymentGatewayResult {
    private final IGGPaymentDeliveryState deliveryState;
    private final String iggId;
    private final IGGGameItem item;

    public IGGPaymentGatewayResult(IGGPaymentDeliveryState deliveryState, String iggId, IGGGameItem item) {
        this.deliveryState = deliveryState;
        this.iggId = iggId;
        this.item = item;
    }

    public IGGPaymentDeliveryState deliveryState() {
        return deliveryState;
    }

    public String getIGGID() {
        return iggId;
    }

    public IGGGameItem getItem() {
        return item;
    }
}
