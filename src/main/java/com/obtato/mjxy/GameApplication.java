package com.obtato.mjxy;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install lets classes from secondary dex files load on older platforms. It runs
        // here, before providers and onCreate load any of them.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
