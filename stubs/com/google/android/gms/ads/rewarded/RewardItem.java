// Stand-in for Google Mobile Ads, an ad service that can't be reached here: the reward carries nothing.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
