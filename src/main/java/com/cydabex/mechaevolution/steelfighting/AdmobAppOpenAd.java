/*
 * Loads one AdMob full-screen interstitial as soon as it is constructed and shows it on request.
 * mInterstitialAd holds the loaded ad. It is null until onAdLoaded fires and is set back to null
 * when a load fails. In this class only the constructor calls CreateAppOpenAd, so after a failed
 * load ShowAd keeps returning false unless CreateAppOpenAd is called again.
 */
package com.cydabex.mechaevolution.steelfighting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

//      Admob 开屏广告
public class AdmobAppOpenAd   {
    private String TAG = "AdmobAppOpenAd";
    private String APP_UNIT_ID;
    private Context context;
    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;

    public AdmobAppOpenAd(Context context, String unit_id) {
       this.context = context;
       APP_UNIT_ID = unit_id;
       CreateAppOpenAd(context,APP_UNIT_ID);
    }

    /**
     * name is the ad unit id. The load is asynchronous, so ShowAd called right after construction
     * usually finds no ad yet.
     */
    public void CreateAppOpenAd(Context context,String name){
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
    /**
     * true only means show was called on a loaded ad. It returns false before a load completes,
     * after a failed load, or if show throws. context must be an Activity.
     */
    public boolean ShowAd(){
        boolean status = false;
        Log.d(TAG, "The appOpenAd ShowAd");
        try{
            if(mInterstitialAd != null){
                mInterstitialAd.show((Activity) context);
                status = true;
            }
        }catch(Exception ex){

        }

        return status;
    }
}
