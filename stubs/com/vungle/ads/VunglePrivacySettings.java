// Stand-in for the Vungle ad network's SDK: writes the privacy flags it is given to Logcat.
package com.vungle.ads;

import android.util.Log;

public class VunglePrivacySettings {
    private static final String TAG = "VunglePrivacySettings";

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        Log.i(TAG, "GDPR optIn=" + optIn + " version=" + consentMessageVersion);
    }

    public static void setCCPAStatus(boolean optIn) {
        Log.i(TAG, "CCPA optIn=" + optIn);
    }
}
