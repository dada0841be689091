// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.agreementsigning;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.igg.sdk.IGGSDK;
import com.igg.sdk.account.IGGSession;
import com.igg.sdk.agreementsigning.bean.IGGAgreement;
import com.igg.sdk.agreementsigning.bean.IGGAgreementSigningFile;
import com.igg.sdk.agreementsigning.bean.IGGAgreementSigningStatus;
import com.igg.sdk.agreementsigning.bean.IGGAssignedAgreements;
import com.igg.sdk.error.IGGException;
import com.igg.sdk.service.IGGAppConfigService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The game's assigned agreements (data file igg/agreements.json) and what each account signed. */
public class IGGAgreementSigning {
    private static final String TAG = "IGGAgreementSigning";

    public void requestStatus(IGGStatusRequestListener listener) {
        listener.onResponse(IGGException.none(), new IGGAgreementSigningStatus(document()));
    }

    public void requestAssignedAgreements(IGGAssignedAgreementsRequestListener listener) {
        listener.onResponse(IGGException.none(), new IGGAssignedAgreements(agreements(document())));
    }

    public void sign(IGGAgreementSigningFile file, IGGSigningListener listener) {
        SharedPreferences.Editor editor = signatures().edit();
        for (IGGAgreement agreement : file.getAgreements()) {
            Log.i(TAG, "sign " + agreement + " for " + IGGSession.currentSession.getIGGId());
            editor.putBoolean(IGGSession.currentSession.getIGGId() + "." + agreement.getType(), true);
        }
        editor.commit();
        listener.onSigned(IGGException.none());
    }

    public static boolean isSigned(IGGAgreement agreement) {
        return signatures().getBoolean(IGGSession.currentSession.getIGGId() + "." + agreement.getType(), false);
    }

    public static List<IGGAgreement> agreements(JSONObject document) {
        List<IGGAgreement> list = new ArrayList<>();
        JSONArray items = document.optJSONArray("agreements");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            list.add(new IGGAgreement(item.optInt("type"), item.optString("name"), item.optString("url")));
        }
        return list;
    }

    private static SharedPreferences signatures() {
        return IGGSDK.sharedInstance().getApplication().getSharedPreferences("igg_agreements", Context.MODE_PRIVATE);
    }

    private static JSONObject document() {
        try {
            return new JSONObject(IGGAppConfigService.read("agreements.json"));
        } catch (Exception e) {
            throw new IllegalStateException("igg/agreements.json", e);
        }
    }
}
