// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.accountmanagementguideline.loginscene;

import android.app.Activity;
import android.content.Intent;

import com.igg.sdk.account.iggpassport.IGGPassportPage;
import com.igg.sdk.account.iggpassport.bean.IGGPassportLoginBehavior;
import com.igg.sdk.error.IGGException;

/** Sign-in with a passport through the browser page. */
public class IGGPassportLoginScene {
    private static final int REQUEST_CODE = 0x1661;
    private IGGPassportLoginCheckListener pending;

    public interface IGGPassportLoginCheckListener {
        void onComplete(IGGException exception, IGGPassportLoginResult result);
    }

    public IGGPassportLoginScene setBehavior(IGGPassportLoginBehavior behavior) {
        return this;
    }

    public IGGPassportLoginScene setGameAudting(boolean gameAuditing) {
        return this;
    }

    public void checkCandidate(Activity activity, IGGPassportLoginCheckListener listener) {
        pending = listener;
        IGGPassportPage.open(activity, REQUEST_CODE);
    }

    /** Hands the page's answer to the waiting listener; other request codes are not ours. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        IGGPassportLoginCheckListener listener = pending;
        pending = null;
        IGGException error = IGGPassportPage.check(resultCode, data);
        if (error.isOccurred()) {
            listener.onComplete(error, null);
        } else {
            listener.onComplete(error, new IGGPassportLoginResult(data.getStringExtra(IGGPassportPage.EXTRA_PASSPORT)));
        }
    }
}
