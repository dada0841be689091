// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.accountmanagementguideline.loginscene;

import com.igg.sdk.IGGSDKConstant.IGGLoginType;
import com.igg.sdk.account.IGGAccounts;
import com.igg.sdk.account.IGGSession;
import com.igg.sdk.error.IGGException;

/** The guest account of this device. */
public class IGGGuestLoginScene {

    public interface IGGGuestLoginCheckingListener {
        void onComplete(IGGException exception, boolean hasExisting, String displayName);
    }

    public interface IGGGuestCreateAndLoginListener {
        void onComplete(IGGException exception, IGGSession session);
    }

    public interface IGGGuestLoginListener {
        void onComplete(IGGException exception, IGGSession session);
    }

    public void checkCandidate(IGGGuestLoginCheckingListener listener) {
        String iggId = IGGAccounts.account(IGGLoginType.GUEST, IGGAccounts.deviceKey());
        listener.onComplete(IGGException.none(), iggId != null, iggId);
    }

    public void createAndLogin(IGGGuestCreateAndLoginListener listener) {
        String iggId = IGGAccounts.create(IGGLoginType.GUEST, IGGAccounts.deviceKey());
        listener.onComplete(IGGException.none(), IGGAccounts.signIn(iggId, IGGLoginType.GUEST));
    }

    public void login(IGGGuestLoginListener listener) {
        String iggId = IGGAccounts.account(IGGLoginType.GUEST, IGGAccounts.deviceKey());
        if (iggId == null) {
            listener.onComplete(new IGGException("110001"), null);
        } else {
            listener.onComplete(IGGException.none(), IGGAccounts.signIn(iggId, IGGLoginType.GUEST));
        }
    }
}
