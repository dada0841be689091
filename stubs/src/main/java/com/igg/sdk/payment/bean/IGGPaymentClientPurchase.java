// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.payment.bean;

/** The store's side of a purchase. */
public class IGGPaymentClientPurchase {
}
