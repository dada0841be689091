/*
 * Covers MainActivity's SDK-backed jobs: character upload, payment and its tracking, mapping of
 * tracker events, the agreement screen, language choice and the service page. Payment behaviour is
 * steered through IGGPayment's static controls: a purchase limit, and payNextPurchase to make the
 * next purchase succeed. Tracker results are read from the log tags that the tracking code writes
 * to.
 */
package com.obtato.mjxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.igg.sdk.IGGSDK;
import com.igg.sdk.bean.IGGCharacter;
import com.igg.sdk.payment.IGGPayment;
import com.igg.sdk.payment.bean.IGGPaymentPurchaseLimitation;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest extends AppTest {

    /**
     * The purchase limit is static on IGGPayment and AppTest resets only its listed singletons, so
     * it is cleared after each test.
     */
    @After
    public void noPurchaseLimit() {
        IGGPayment.setPurchaseLimit(IGGPaymentPurchaseLimitation.IGGPaymentPurchaseLimitationNone);
    }

    private static void pay(MainActivity main, String itemId) {
        // Only the item id varies; the price passed is 0.99.
        main.Pay("order1", "gem", "Gems", "A bag of gems", "role7", "Sinbad", "3", "Server 3",
                "", "", "", "", 1, 1, 0.99, itemId);
    }

    private static boolean tracked(String tag, String prefix) {
        return logs(tag).stream().anyMatch(m -> m.startsWith(prefix));
    }

    @Test
    public void uploadGameDataIsTheCharacterTheSdkIsGiven() {
        MainActivity main = startMain();
        main.UploadGameData(1, "role7", "Sinbad", "12", "3", "Server 3", "", "", "", "", 1L, 2L);
        // The uploaded values end up on the character held by the SDK's game delegate.
        IGGCharacter character = IGGSDK.sharedInstance().getGameDelegate().getCharacter();
        assertEquals("role7", character.getCharId());
        assertEquals("Sinbad", character.getCharName());
        assertEquals("12", character.getLevel());
    }

    @Test
    public void payStartsTheCheckoutAndTheUnpaidPurchaseFails() {
        MainActivity main = startMain();
        main.Login("");
        pay(main, "1001");
        // The checkout is logged with the passed price of 0.99 and the user id before paying, and
        // the unpaid purchase ends in the failure toast.
        assertTrue(tracked("AppsFlyer", "trackEvent af_initiated_checkout {price=0.99, productid=1001, userid=20000001}"));
        assertTrue(tracked("AppEvents", "logEvent fb_mobile_initiated_checkout"));
        assertTrue(tracked("IGGPayment", "pay item 1001 for 20000001"));
        assertEquals("Failed to make a purchase", ShadowToast.getTextOfLatestToast());

        // Item 2001 goes through the subscribe path instead of pay.
        pay(main, "2001");
        assertTrue(tracked("IGGPayment", "subscribe item 2001"));
    }

    @Test
    public void aPaidPurchaseIsTracked() {
        MainActivity main = startMain();
        main.Login("");
        // With the next purchase paid, the purchase is tracked at 4.99, the price of item 1002,
        // not the 0.99 passed to Pay.
        IGGPayment.payNextPurchase();
        pay(main, "1002");
        assertTrue(tracked("AppsFlyer", "trackEvent af_purchase {price=4.99, productid=1002, userid=20000001}"));
        assertTrue(tracked("AppEvents", "logPurchase 4.99 USD"));
    }

    @Test
    public void aPurchaseLimitBuysNothing() {
        MainActivity main = startMain();
        main.Login("");
        // Under a per-user limit, only the restriction toast appears, with no checkout event and
        // no pay call.
        IGGPayment.setPurchaseLimit(IGGPaymentPurchaseLimitation.IGGPaymentPurchaseLimitationUser);
        pay(main, "1001");
        assertEquals("Accounts purchases are restricted", ShadowToast.getTextOfLatestToast());
        assertFalse(tracked("AppsFlyer", "trackEvent af_initiated_checkout"));
        assertFalse(tracked("IGGPayment", "pay item"));
    }

    @Test
    public void trackerEventsGoOutUnderTheirMappedNames() {
        MainActivity main = startMain();
        main.Login("");
        // "Tutorials Completed" maps to the tutorial-completion event. "Spent Credits" with "25"
        // becomes a value of 25.0 with a value parameter. An unknown name passes through, with its
        // argument as the level. Both trackers add the user id.
        main.SendFBEvents("Tutorials Completed");
        assertTrue(tracked("AppEvents", "logEvent fb_mobile_tutorial_completion {userid=20000001}"));
        main.SendFBEvents("Spent Credits", "25");
        assertTrue(tracked("AppEvents", "logEvent fb_mobile_spent_credits 25.0 {userid=20000001, value=25}"));
        main.SendFBEvents("First_Kill", "7");
        assertTrue(tracked("AppEvents", "logEvent First_Kill {level=7, userid=20000001}"));
        main.SendAFEvents("af_spent_credits", "25");
        assertTrue(tracked("AppsFlyer", "trackEvent af_spent_credits {userid=20000001, value=25}"));
        main.SendAFEvents("af_level_achieved");
        assertTrue(tracked("AppsFlyer", "trackEvent af_level_achieved {userid=20000001}"));
    }

    @Test
    public void agreementsAreShownSignedAndOpened() throws Exception {
        MainActivity main = startMain();
        main.Login("");
        // The first login sends the agreement titles and the button text and asks Unity to show
        // the agreement, and OnShowAgreeMent reads "no" until it is accepted.
        JSONObject titles = new JSONObject(last("OnSetAgreeMentDataString"));
        assertEquals("Terms of Service", titles.getString("agreeMentTitle1"));
        assertEquals("Privacy Policy", titles.getString("agreeMentTitle2"));
        assertEquals("Accept", titles.getString("agreeButton"));
        assertEquals("showAgreeMent", last("OnSendCommonUIEvent"));
        assertEquals("no", main.OnShowAgreeMent());

        // Arguments 1 and 2 open the terms page and the privacy page as view intents.
        main.SendAgreeMentEvents(1);
        assertEquals("https://example.com/terms-of-service", shadowOf(main).getNextStartedActivity().getDataString());
        main.SendAgreeMentEvents(2);
        assertEquals("https://example.com/privacy-policy", shadowOf(main).getNextStartedActivity().getDataString());

        // Argument 0 accepts: Unity closes the screen, OnShowAgreeMent reads "yes" and the titles
        // are sent again without the button.
        main.SendAgreeMentEvents(0);
        assertEquals("closeAgreeMent", last("OnSendCommonUIEvent"));
        assertEquals("yes", main.OnShowAgreeMent());
        assertEquals(2, received("OnSetAgreeMentDataString").size());
        assertFalse(new JSONObject(last("OnSetAgreeMentDataString")).has("agreeButton"));

        // Once the agreement is accepted, a later login sends no more agreement data.
        main.Login("");
        assertEquals(2, received("OnSetAgreeMentDataString").size());
    }

    @Test
    public void theSavedLanguagePicksTheGameIdAndLanguageCode() {
        MainActivity main = startMain();
        // The default language code is 10. Saving Arabic gives 1, switches the game id and sends
        // the server info again, for two in all.
        assertEquals(10, main.OnGetLanguage());
        main.SetLanguage("Arabic");
        assertEquals(1, main.OnGetLanguage());
        assertEquals("10901802021", IGGSDK.sharedInstance().getGameId());
        assertEquals(2, received("OnGetIggServerInfo").size());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void withNothingSavedTheDeviceLocaleDecides() {
        // With no saved language, a zh-rCN locale gives code 40 and its own game id.
        MainActivity main = startMain();
        assertEquals(40, main.OnGetLanguage());
        assertEquals("10901902021", IGGSDK.sharedInstance().getGameId());
    }

    @Test
    public void openServiceSystemOpensTheServicePage() {
        MainActivity main = startMain();
        main.Login("");
        // Argument 2 opens nothing, while 3 opens the service page with the game id and the IGG id
        // in its query.
        main.OpenServiceSystem(2);
        assertNull(shadowOf(main).getNextStartedActivity());
        main.OpenServiceSystem(3);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.com/service?game_id=10900102021&iggid=20000001", page.getDataString());
    }
}
