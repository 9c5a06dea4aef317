// Stand-in for Google Mobile Ads, an ad service that can't be reached here: the answer to a load.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Answers later on the main looper, never inside the call: the ad when the unit id is not blank. */
    public static <AdT> void answer(String adUnitId, AdT ad, AdLoadCallback<AdT> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("No ad unit id was set"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }
}
