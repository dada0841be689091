// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.service;

import com.igg.sdk.bean.IGGAppConfig;
import com.igg.sdk.error.IGGException;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** App configs are the data files igg/<name> beside the stand-in. */
public class IGGAppConfigService {

    public interface AppConfigListener {
        void onAppConfigLoadFinished(IGGException exception, IGGAppConfig config);
    }

    public void load(String name, AppConfigListener listener) {
        try (InputStream in = IGGAppConfigService.class.getResourceAsStream("/igg/" + name)) {
            if (in == null) {
                listener.onAppConfigLoadFinished(new IGGException("130404"), null);
            } else {
                String raw = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
                listener.onAppConfigLoadFinished(IGGException.none(), new IGGAppConfig(raw));
            }
        } catch (java.io.IOException e) {
            listener.onAppConfigLoadFinished(new IGGException("130500"), null);
        }
    }
}
