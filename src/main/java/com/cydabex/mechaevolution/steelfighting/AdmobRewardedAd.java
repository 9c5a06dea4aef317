package com.cydabex.mechaevolution.steelfighting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

//      Admob 激励视频广告
public class AdmobRewardedAd {
    private String TAG = "AdmobRewardedAd";
    private String APP_UNIT_ID;
    private Context context;
    private RewardedAd mRewardedAd;

    /**
     * Loading starts as soon as the object is constructed.
     */
    public AdmobRewardedAd(Context context, String unit_id) {
        this.context = context;
        APP_UNIT_ID = unit_id;
        CreateRewardedAd(context, APP_UNIT_ID);
    }

    public void CreateRewardedAd(Context context, String name){
        RewardedAd.load(context, name, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // The mRewardedAd reference will be null until
                        // an ad is loaded.
                        mRewardedAd = rewardedAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        mRewardedAd = null;
                    }
                });
    }

    public boolean IsReady(){
        return mRewardedAd != null;
    }

    /**
     * Needs context to be an Activity. The earned reward sets AdManager.videostatus, which the game
     * polls. A shown ad is used up, so the next one is loaded. A cast or show error is swallowed and
     * reported as false.
     */
    public boolean ShowAd(boolean success){
        boolean status = false;
        Log.d(TAG, "The rewardedAd ShowAd");
        try{
            if(mRewardedAd != null){
                mRewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        Log.i(TAG, "onUserEarnedReward");
                        AdManager.videostatus = true;
                    }
                });
                status = true;
                mRewardedAd = null;
                CreateRewardedAd(context, APP_UNIT_ID);
            }
        }catch(Exception ex){

        }

        return status;
    }
}
