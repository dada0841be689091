// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.agreementsigning.bean;

import com.igg.sdk.agreementsigning.IGGAgreementSigning;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IGGAgreementSigningStatus {
    private final JSONObject document;

    public IGGAgreementSigningStatus(JSONObject document) {
        this.document = document;
    }

    /** The agreements of these types that the signed-in account has not signed; null when none. */
    public IGGAgreementSigningFile prepareFileToBeSigned(List<Integer> types) {
        List<IGGAgreement> unsigned = new ArrayList<>();
        for (IGGAgreement agreement : IGGAgreementSigning.agreements(document)) {
            if (types.contains(agreement.getType()) && !IGGAgreementSigning.isSigned(agreement)) {
                unsigned.add(agreement);
            }
        }
        if (unsigned.isEmpty()) {
            return null;
        }
        return new IGGAgreementSigningFile(document.optString("title"), document.optString("caption"),
                document.optString("action"), unsigned);
    }
}
