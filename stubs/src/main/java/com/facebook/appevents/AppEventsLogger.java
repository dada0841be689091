// Stand-in for Facebook's app event logger (ad service: not rebuilt). Each event is printed under
// tag "AppEvents" with its name and values.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;
import java.util.TreeMap;

public class AppEventsLogger {
    private static final String TAG = "AppEvents";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
        Log.i(TAG, "activateApp " + application.getPackageName());
    }

    /**
     * Only writes the event to the log, while Facebook's real logger queues it to be sent to
     * Facebook.
     */
    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + values(parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + valueToSum + " " + values(parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i(TAG, "logPurchase " + purchaseAmount + " " + currency + " " + values(parameters));
    }

    private static Map<String, Object> values(Bundle parameters) {
        Map<String, Object> map = new TreeMap<>();
        for (String key : parameters.keySet()) {
            map.put(key, parameters.get(key));
        }
        return map;
    }
}
