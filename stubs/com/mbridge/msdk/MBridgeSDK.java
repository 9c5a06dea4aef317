// Stand-in for the MBridge ad network's SDK: writes the privacy flags it is given to Logcat.
package com.mbridge.msdk;

import android.content.Context;
import android.util.Log;

public class MBridgeSDK {
    private static final String TAG = "MBridgeSDK";

    public void setDoNotTrackStatus(boolean doNotTrack) {
        Log.i(TAG, "doNotTrack=" + doNotTrack);
    }

    public void setConsentStatus(Context context, int consentStatus) {
        Log.i(TAG, "consentStatus=" + consentStatus);
    }
}
