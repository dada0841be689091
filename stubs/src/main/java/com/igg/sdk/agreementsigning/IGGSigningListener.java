// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.agreementsigning;

import com.igg.sdk.error.IGGException;

public interface IGGSigningListener {
    void onSigned(IGGException exception);
}
