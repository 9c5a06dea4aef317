package com.cydabex.mechaevolution.steelfighting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

//      Admob 激励插屏广告
public class AdmobRewardedInterstitalAd {
    private String TAG = "AdmobRewardedInterstitalAd";
    private String APP_UNIT_ID;
    private Context context;
    private RewardedInterstitialAd mRewardedInterstitialAd;

    /**
     * Loading starts as soon as the object is constructed.
     */
    public AdmobRewardedInterstitalAd(Context context, String unit_id) {
        this.context = context;
        APP_UNIT_ID = unit_id;
        CreateRewardedInterstitialAd(context, APP_UNIT_ID);
    }

    public void CreateRewardedInterstitialAd(Context context, String name){
        RewardedInterstitialAd.load(context, name, new AdRequest.Builder().build(),
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                        // The mRewardedInterstitialAd reference will be null until
                        // an ad is loaded.
                        mRewardedInterstitialAd = rewardedInterstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        mRewardedInterstitialAd = null;
                    }
                });
    }

    public boolean IsReady(){
        return mRewardedInterstitialAd != null;
    }

    /**
     * Needs context to be an Activity. The earned reward sets AdManager.videostatus, which the game
     * polls. A shown ad is used up, so the next one is loaded. A cast or show error is swallowed and
     * reported as false.
     */
    public boolean ShowAd(boolean success){
        boolean status = false;
        Log.d(TAG, "The rewardedInterstitialAd ShowAd");
        try{
            if(mRewardedInterstitialAd != null){
                mRewardedInterstitialAd.show((Activity) context, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        Log.i(TAG, "onUserEarnedReward");
                        AdManager.videostatus = true;
                    }
                });
                status = true;
                mRewardedInterstitialAd = null;
                CreateRewardedInterstitialAd(context, APP_UNIT_ID);
            }
        }catch(Exception ex){

        }

        return status;
    }
}
