// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.accountmanagementguideline.bindscene;

import android.app.Activity;
import android.content.Intent;

import com.igg.sdk.IGGSDKConstant.IGGLoginType;
import com.igg.sdk.account.IGGAccounts;
import com.igg.sdk.account.IGGSession;
import com.igg.sdk.account.iggpassport.IGGPassportPage;
import com.igg.sdk.account.iggpassport.bean.IGGPassportLoginBehavior;
import com.igg.sdk.error.IGGException;

/** Binds a passport, chosen on the browser page, to the signed-in account. */
public class IGGPassportBindingScene {
    private static final int REQUEST_CODE = 0x1662;
    private IGGPassportBindingListener pending;

    public interface IGGPassportBindingListener {
        void onComplete(IGGException exception, String introduction);
    }

    public IGGPassportBindingScene setBehavior(IGGPassportLoginBehavior behavior) {
        return this;
    }

    public void bind(Activity activity, IGGPassportBindingListener listener) {
        pending = listener;
        IGGPassportPage.open(activity, REQUEST_CODE);
    }

    /** A passport bound to another account fails with that account as the introduction. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        IGGPassportBindingListener listener = pending;
        pending = null;
        IGGException error = IGGPassportPage.check(resultCode, data);
        if (error.isOccurred()) {
            listener.onComplete(error, null);
            return;
        }
        String passport = data.getStringExtra(IGGPassportPage.EXTRA_PASSPORT);
        String owner = IGGAccounts.account(IGGLoginType.IGG_PASSPORT, passport);
        String iggId = IGGSession.currentSession.getIGGId();
        if (owner != null && !owner.equals(iggId)) {
            listener.onComplete(new IGGException("114105"), owner);
        } else {
            IGGAccounts.bind(iggId, IGGLoginType.IGG_PASSPORT, passport);
            listener.onComplete(IGGException.none(), null);
        }
    }
}
