// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.service;

import com.igg.sdk.bean.IGGAppConfig;
import com.igg.sdk.error.IGGException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** App configs are the data files igg/<name> beside the stand-in. */
public class IGGAppConfigService {

    public interface AppConfigListener {
        void onAppConfigLoadFinished(IGGException exception, IGGAppConfig config);
    }

    /** The text of the data file igg/<name>, or null when there is none. */
    public static String read(String name) throws IOException {
        try (InputStream in = IGGAppConfigService.class.getResourceAsStream("/igg/" + name)) {
            return in == null ? null : new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    public void load(String name, AppConfigListener listener) {
        try {
            String raw = read(name);
            if (raw == null) {
                listener.onAppConfigLoadFinished(new IGGException("130404"), null);
            } else {
                listener.onAppConfigLoadFinished(IGGException.none(), new IGGAppConfig(raw));
            }
        } catch (IOException e) {
            listener.onAppConfigLoadFinished(new IGGException("130500"), null);
        }
    }
}
