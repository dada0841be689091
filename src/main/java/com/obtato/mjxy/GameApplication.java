package com.obtato.mjxy;

import android.app.Application;
import android.support.multidex.MultiDex;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        // MultiDex.install lets classes from secondary dex files load on older platforms.
        super.onCreate();
        MultiDex.install(this);
    }
}
