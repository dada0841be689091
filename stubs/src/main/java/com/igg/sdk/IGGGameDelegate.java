// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk;

import com.igg.sdk.bean.IGGCharacter;
import com.igg.sdk.bean.IGGServerInfo;

import java.util.Map;

public interface IGGGameDelegate {
    IGGCharacter getCharacter();

    IGGServerInfo getServerInfo();

    Map<String, String> getCustomInfo();
}
