// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.payment;

import android.app.Activity;
import android.util.Log;

import com.igg.sdk.IGGSDK;
import com.igg.sdk.bean.IGGCharacter;
import com.igg.sdk.error.IGGException;
import com.igg.sdk.payment.bean.IGGGameItem;
import com.igg.sdk.payment.bean.IGGPaymentClientPurchase;
import com.igg.sdk.payment.bean.IGGPaymentGatewayResult;
import com.igg.sdk.payment.bean.IGGPaymentPurchaseLimitation;
import com.igg.sdk.payment.configure.IGGPaymentConfigure;
import com.igg.sdk.payment.service.IGGPaymentDeliveryState;
import com.igg.sdk.service.IGGAppConfigService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing. There is no store here: every purchase answers unpaid, unless a test's own call made the
 * next one paid. The game's items are the data file igg/payment_items.json.
 */
public class IGGPayment {
    private static final String TAG = "IGGPayment";
    private static int purchaseLimit = IGGPaymentPurchaseLimitation.IGGPaymentPurchaseLimitationNone.getValue();
    private static boolean nextPurchasePaid;
    private final String gameId;
    private final String iggId;
    private IGGPurchaseListener listener;

    public interface IGGPurchaseListener {
        void onIGGPurchasePreparingFinished(IGGException exception);

        void onIGGPurchaseStartingFinished(IGGException exception);

        void onIGGSubscriptionShouldMakeRecurringPaymentsInstead(IGGGameItem item);

        void onIGGPurchaseFinished(IGGException exception, IGGPaymentClientPurchase purchase, IGGPaymentGatewayResult result);

        void onIGGPurchaseFailed(IGGException exception, IGGPurchaseFailureType type, IGGPaymentClientPurchase purchase);
    }

    public interface IGGPaymentItemsListener {
        void onPaymentItemsLoadFinished(IGGException exception, List<IGGGameItem> items);

        void onLoadCachePaymentItemsFinished(List<IGGGameItem> items);
    }

    public enum IGGPurchaseFailureType {
        IGG_GATEWAY, IAB_PURCHASE, IAB_CANCELED
    }

    public IGGPayment(Activity activity, String gameId, String iggId, boolean sandbox) {
        this.gameId = gameId;
        this.iggId = iggId;
    }

    /** For tests only: the purchase limit that getPurchaseLimit reports from now on. */
    public static void setPurchaseLimit(IGGPaymentPurchaseLimitation limitation) {
        purchaseLimit = limitation.getValue();
    }

    /** For tests only: the next purchase is paid and delivered. */
    public static void payNextPurchase() {
        nextPurchasePaid = true;
    }

    public void initialize(IGGPurchaseListener listener) {
        this.listener = listener;
        Log.i(TAG, "initialize for " + iggId + " in game " + gameId);
        listener.onIGGPurchasePreparingFinished(IGGException.none());
    }

    public int getPurchaseLimit() {
        return purchaseLimit;
    }

    /** The cached list first, then the loaded one. */
    public void loadItems(String platform, IGGPaymentItemsListener itemsListener) {
        List<IGGGameItem> items = items();
        itemsListener.onLoadCachePaymentItemsFinished(items);
        itemsListener.onPaymentItemsLoadFinished(IGGException.none(), items);
    }

    public void pay(String itemId) {
        purchase("pay", itemId);
    }

    public void subscribeTo(String itemId) {
        purchase("subscribe", itemId);
    }

    private void purchase(String kind, String itemId) {
        IGGCharacter character = IGGSDK.sharedInstance().getGameDelegate().getCharacter();
        Log.i(TAG, kind + " item " + itemId + " for " + iggId + ", character " + character.getCharId() + " "
                + character.getCharName() + " level " + character.getLevel());
        IGGPaymentClientPurchase purchase = new IGGPaymentClientPurchase();
        if (!nextPurchasePaid) {
            listener.onIGGPurchaseFailed(new IGGException("120201"), IGGPurchaseFailureType.IAB_PURCHASE, purchase);
            return;
        }
        nextPurchasePaid = false;
        for (IGGGameItem item : items()) {
            if (item.getId().toString().equals(itemId)) {
                listener.onIGGPurchaseFinished(IGGException.none(), purchase,
                        new IGGPaymentGatewayResult(IGGPaymentDeliveryState.DELIVERED, iggId, item));
            }
        }
    }

    private static List<IGGGameItem> items() {
        boolean withPrice = IGGPaymentConfigure.sharedInstance().isGetGooglePlayPrice();
        List<IGGGameItem> items = new ArrayList<>();
        try {
            JSONArray list = new JSONArray(IGGAppConfigService.read("payment_items.json"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                items.add(new IGGGameItem(item.getInt("id"), item.getInt("type"), withPrice ? item.getString("price") : null));
            }
        } catch (Exception e) {
            throw new IllegalStateException("igg/payment_items.json", e);
        }
        return items;
    }
}
