// Stand-in for the GCloud voice engine (a device audio service, not served): init only logs.
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GCloudVoiceEngine {
    private static final GCloudVoiceEngine INSTANCE = new GCloudVoiceEngine();

    public static GCloudVoiceEngine getInstance() {
        return INSTANCE;
    }

    public int init(Context context, Activity activity) {
        Log.i("GCloudVoice", "init " + context.getPackageName() + " for " + activity.getClass().getSimpleName());
        return 0;
    }
}
