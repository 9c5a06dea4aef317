// Stand-in for the AppLovin ad network's SDK: writes the privacy flags it is given to Logcat.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinPrivacySettings {
    private static final String TAG = "AppLovinPrivacySettings";

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        Log.i(TAG, "hasUserConsent=" + hasUserConsent);
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
        Log.i(TAG, "doNotSell=" + doNotSell);
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        Log.i(TAG, "isAgeRestrictedUser=" + isAgeRestrictedUser);
    }
}
