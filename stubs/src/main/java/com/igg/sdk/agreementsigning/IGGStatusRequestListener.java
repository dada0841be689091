// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.agreementsigning;

import com.igg.sdk.agreementsigning.bean.IGGAgreementSigningStatus;
import com.igg.sdk.error.IGGException;

public interface IGGStatusRequestListener {
    void onResponse(IGGException exception, IGGAgreementSigningStatus status);
}
