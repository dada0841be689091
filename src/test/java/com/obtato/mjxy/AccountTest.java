/*
 * Drives MainActivity's account flows and checks what Unity received. Unity receives results as
 * "SDKCallback.Method(text)" log lines, which AppTest's helpers read. The browser sign-in page is
 * answered by feeding onActivityResult by hand. Prompts reach Unity as OnShowTipWin JSON and are
 * confirmed by calling OnIGGDialog. Each test starts a fresh process, so IGG ids come out in a
 * fixed order: the first account made is 20000001 and the next is 20000002, and the expected texts
 * rely on that order.
 */
package com.obtato.mjxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.igg.sdk.IGGSDK;
import com.igg.sdk.account.IGGSession;
import com.igg.sdk.error.IGGException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /** The browser sign-in page answers with a passport name, or is left. */
    private static void answerPassportPage(MainActivity main, int result, String passport) {
        // The sign-in page is started for a result as an ACTION_VIEW intent, and its request code
        // is echoed back as the page itself would do.
        ShadowActivity.IntentForResult page = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, page.intent.getAction());
        // A null passport sends a null data intent. With RESULT_CANCELED this gives the "Cancel"
        // toast and with RESULT_OK the "Failed: auth error" toast, as the error test below shows.
        main.onActivityResult(page.requestCode, result, passport == null ? null : new Intent().putExtra("passport", passport));
    }

    /**
     * Reads the newest prompt sent to Unity as JSON holding title, message and positive texts,
     * plus a negative text only when the prompt offers one.
     */
    private static JSONObject prompt() throws Exception {
        return new JSONObject(last("OnShowTipWin"));
    }

    @Test
    public void loginSendsTheIggIdTheLoginAndTheProfile() throws Exception {
        MainActivity main = startMain();
        // Login answers with an empty string at once; its real results arrive later as Unity
        // callbacks.
        assertEquals("", main.Login("{}"));

        List<String> lines = unity();
        JSONObject login = new JSONObject(last("OnLogin"));
        String iggId = login.getString("player_id");
        // indexOf gives -1 when a line is missing, so the idIndex >= 0 guard catches an absent
        // iggID line as well as one sent after OnLogin.
        int idIndex = lines.indexOf("SDKCallback.OnSetCommonDataString({\"iggID\":\"" + iggId + "\"})");
        assertTrue(idIndex >= 0 && idIndex < lines.indexOf("SDKCallback.OnLogin(" + last("OnLogin") + ")"));
        assertEquals(0, login.getInt("code"));
        assertEquals(0, login.getInt("channel_id"));
        assertEquals("default", login.getString("agent"));
        assertEquals("251", login.getString("game_id"));
        // player_token is URL-safe Base64 of a JSON object carrying the provider, the uid, the SDK
        // game id and the session's access key.
        JSONObject token = new JSONObject(new String(Base64.getUrlDecoder().decode(login.getString("player_token")), StandardCharsets.UTF_8));
        assertEquals("igg", token.getString("provider"));
        assertEquals(iggId, token.getString("uid"));
        assertEquals(IGGSDK.sharedInstance().getGameId(), token.getString("gameid"));
        assertEquals(IGGSession.currentSession.getAccesskey(), token.getString("token"));

        // Each profile field arrives as its own one-key JSON text, so membership is checked rather
        // than only the last text.
        List<String> common = received("OnSetCommonDataString");
        assertTrue(common.contains("{\"loginType\":\"guest\"}"));
        assertTrue(common.contains("{\"bindstate\":\"bind_current_device\"}"));
        assertTrue(common.contains("{\"hasBindThird\":\"no\"}"));
        // A first login counts as a sign-up in the tracker log, keyed by the new IGG id.
        assertTrue(logs("AppsFlyer").stream().anyMatch(m -> m.startsWith("trackEvent SIGN_UP {userid=" + iggId)));

        assertEquals(iggId, main.GetIggId());
        assertEquals(main.GetIggServerInfo(), last("OnGetIggServerInfo"));
        // Logout, OnBindEquipment and a forwarded OnLogin message must send nothing more to Unity,
        // so the line count is taken before them and compared after.
        int before = unity().size();
        main.Logout();
        main.OnBindEquipment();
        main.OnUnityMessage("SDKCallback", "OnLogin");
        assertEquals(before, unity().size());
    }

    @Test
    public void aLoginWithNoNetworkTellsTheGameItFailed() {
        MainActivity main = startMain();
        // With no active network the login reports only the string code "110500" through OnLogin.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.Login("");
        assertEquals("{\"code\":\"110500\"}", last("OnLogin"));
    }

    @Test
    public void aLoginTheDayAfterTheFirstSendsDay2Retention() {
        MainActivity main = startMain();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The last-login date is stored under keys suffixed with 20000001, the id this fresh login
        // will get. Calendar.MONTH is zero-based and is stored as it is. If today were 5 March,
        // day 4 is stored, and the login then logs day-2 retention.
        main.getSharedPreferences("sss_language_file", Context.MODE_PRIVATE).edit()
                .putInt("YEAR20000001", yesterday.get(Calendar.YEAR))
                .putInt("MONTH20000001", yesterday.get(Calendar.MONTH))
                .putInt("DAY_OF_MONTH20000001", yesterday.get(Calendar.DAY_OF_MONTH)).commit();
        main.Login("");
        assertTrue(logs("AppsFlyer").stream().anyMatch(m -> m.startsWith("trackEvent DAY2_RETENTION {userid=20000001")));
        assertTrue(logs("AppEvents").stream().anyMatch(m -> m.startsWith("logEvent DAY2_RETENTION")));
    }

    @Test
    public void guestLoginOnANewDeviceAsksThenMakesTheAccount() throws Exception {
        MainActivity main = startMain();
        // On a device with no account, GuestLogin only asks first, so no OnLogout is sent until
        // the prompt is confirmed.
        main.GuestLogin();
        JSONObject prompt = prompt();
        assertEquals("Notice", prompt.getString("title"));
        assertEquals("No account on this device yet. Create a new one?", prompt.getString("message"));
        assertEquals("Confirm", prompt.getString("positive"));
        assertEquals("Cancel", prompt.getString("negative"));
        assertNull(last("OnLogout"));

        // Confirming the prompt creates the account, so Unity gets OnLogout with "{}" and the
        // session holds id 20000001.
        main.OnIGGDialog();
        assertEquals("{}", last("OnLogout"));
        assertEquals("20000001", IGGSession.currentSession.getIGGId());
    }

    @Test
    public void iggLoginWithANewPassportCreatesTheAccountAndSameAccountIsAlreadyLoggedIn() throws Exception {
        MainActivity main = startMain();
        // Login first makes guest account 20000001, so the account for the new passport becomes
        // 20000002.
        main.Login("");
        main.IggLogin();
        answerPassportPage(main, Activity.RESULT_OK, "alice");
        assertEquals("This passport has no game account yet. Create a new one?", prompt().getString("message"));
        main.OnIGGDialog();
        assertEquals("{}", last("OnLogout"));
        assertEquals("20000002", main.GetIggId());

        // Signing in again with the same passport only informs, so that prompt has no negative
        // button.
        main.IggLogin();
        answerPassportPage(main, Activity.RESULT_OK, "alice");
        assertEquals("You are already signed in to this account.", prompt().getString("message"));
        assertFalse(prompt().has("negative"));
    }

    @Test
    public void iggLoginWithAPassportOfAnotherAccountAsksToSwitch() throws Exception {
        MainActivity main = startMain();
        main.Login("");
        main.IggLogin();
        // Bob's passport gets account 20000002; switching back through GuestLogin and then using
        // bob again each asks with the target id before switching.
        answerPassportPage(main, Activity.RESULT_OK, "bob");
        main.OnIGGDialog();

        main.GuestLogin();
        assertEquals("Sign in to account 20000001?", prompt().getString("message"));
        main.OnIGGDialog();
        assertEquals("20000001", main.GetIggId());

        main.IggLogin();
        answerPassportPage(main, Activity.RESULT_OK, "bob");
        assertEquals("Sign in to account 20000002?", prompt().getString("message"));
        main.OnIGGDialog();
        assertEquals("20000002", main.GetIggId());
        assertEquals("{}", last("OnLogout"));
    }

    @Test
    public void iggLoginErrorsShowTheirToasts() {
        MainActivity main = startMain();
        main.Login("");
        main.IggLogin();
        // A cancelled page and a page with no passport each end in a toast and start no account
        // flow.
        answerPassportPage(main, Activity.RESULT_CANCELED, null);
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
        main.IggLogin();
        answerPassportPage(main, Activity.RESULT_OK, null);
        assertEquals("Failed: auth error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindIggBindsThePassportAndSendsTheProfileAgain() {
        MainActivity main = startMain();
        main.Login("");
        // OnBindIgg uses the same sign-in page. A bind makes hasBindThird "yes" the last common
        // data and also sends bindAccountIGG with the passport name.
        main.OnBindIgg();
        answerPassportPage(main, Activity.RESULT_OK, "carol");
        assertEquals("{\"hasBindThird\":\"yes\"}", last("OnSetCommonDataString"));
        assertTrue(received("OnSetCommonDataString").contains("{\"bindAccountIGG\":\"carol\"}"));
    }

    @Test
    public void bindIggWithAPassportBoundElsewhereShowsTheAlreadyBoundDialog() {
        MainActivity main = startMain();
        main.Login("");
        main.OnBindIgg();
        answerPassportPage(main, Activity.RESULT_OK, "carol");
        // Moving to dave's new account 20000002 leaves carol bound to 20000001.
        main.IggLogin();
        answerPassportPage(main, Activity.RESULT_OK, "dave");
        main.OnIGGDialog();

        // Binding carol from 20000002 shows a native AlertDialog rather than a Unity prompt, and
        // it names the owner 20000001.
        main.OnBindIgg();
        answerPassportPage(main, Activity.RESULT_OK, "carol");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This passport is already bound to 20000001.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anExpiredSessionReachesUnityAndGuestLoginSignsInAtOnce() {
        MainActivity main = startMain();
        main.Login("");
        // Invalidating the account sends OnLoginExpired with empty text.
        SdkWarpper.getInstance().invalidAccount();
        assertEquals("", last("OnLoginExpired"));

        // After expiry, GuestLogin shows no prompt and signs in at once with a valid session.
        main.GuestLogin();
        assertNull(last("OnShowTipWin"));
        assertEquals("{}", last("OnLogout"));
        assertTrue(IGGSession.currentSession.isValid());
    }

    @Test
    public void aFrozenAccountShowsTheFreezingText() {
        MainActivity main = startMain();
        // A login failure with codes "110301" and "911" shows the frozen-account toast and also
        // sends OnLoginExpired.
        SdkWarpper.getInstance().onLoginFailed(new IGGException("110301", "911"));
        assertEquals("This account is frozen.", ShadowToast.getTextOfLatestToast());
        assertEquals("", last("OnLoginExpired"));
    }
}
