// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.account.iggpassport;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.igg.sdk.IGGSDK;
import com.igg.sdk.error.IGGException;

/**
 * The passport sign-in page, opened in a browser; its answer comes back through onActivityResult
 * with the passport name in the extra "passport".
 */
public final class IGGPassportPage {
    public static final String EXTRA_PASSPORT = "passport";

    private IGGPassportPage() {
    }

    public static void open(Activity activity, int requestCode) {
        Uri page = Uri.parse("https://example.com/passport/login?game_id=" + IGGSDK.sharedInstance().getGameId());
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, page), requestCode);
    }

    /** 114103 when the page was left, 114104 when it gave no passport. */
    public static IGGException check(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return new IGGException("114103");
        }
        if (data == null || TextUtils.isEmpty(data.getStringExtra(EXTRA_PASSPORT))) {
            return new IGGException("114104");
        }
        return IGGException.none();
    }
}
