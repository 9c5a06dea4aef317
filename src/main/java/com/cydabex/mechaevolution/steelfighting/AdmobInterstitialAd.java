package com.cydabex.mechaevolution.steelfighting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

//      Admob 插屏广告
public class AdmobInterstitialAd {
    private String TAG = "AdmobInterstitialAd";
    private String APP_UNIT_ID;
    private Context context;
    private InterstitialAd mInterstitialAd;

    /**
     * Loading starts as soon as the object is constructed.
     */
    public AdmobInterstitialAd(Context context, String unit_id) {
        this.context = context;
        APP_UNIT_ID = unit_id;
        CreateInterstitialAd(context, APP_UNIT_ID);
    }

    public void CreateInterstitialAd(Context context, String name){
        InterstitialAd.load(context, name, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }

    public boolean IsReady(){
        return mInterstitialAd != null;
    }

    /**
     * Needs context to be an Activity. A shown ad is used up, so the next one is loaded. A cast or
     * show error is swallowed and reported as false.
     */
    public boolean ShowAd(boolean success){
        boolean status = false;
        Log.d(TAG, "The interstitialAd ShowAd");
        try{
            if(mInterstitialAd != null){
                mInterstitialAd.show((Activity) context);
                status = true;
                mInterstitialAd = null;
                CreateInterstitialAd(context, APP_UNIT_ID);
            }
        }catch(Exception ex){

        }

        return status;
    }
}
