// Stand-in for Google Mobile Ads, an ad service that can't be reached here: what its full-screen ads share.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private final String adUnitId;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Writes a Logcat line that names the unit; a reward, when one is asked for, follows on the main looper. */
    protected void present(OnUserEarnedRewardListener listener) {
        Log.i("MobileAds", "show " + adUnitId);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onUserEarnedReward(new RewardItem() {}));
        }
    }
}
