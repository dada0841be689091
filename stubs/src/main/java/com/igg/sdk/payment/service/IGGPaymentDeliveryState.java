// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.payment.service;

public enum IGGPaymentDeliveryState {
    DELIVERED, REQUEST_ACK, PROCESSING, PENDING_DELIVER
}
