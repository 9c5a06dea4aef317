/*
 * Builds an AdMob adaptive anchored banner, adds it at the bottom of the activity's content view,
 * and acts as its own AdListener. Loading starts on the first global layout, after a backoff delay
 * worked out from retryAttempt. Each failure lengthens the delay and each successful load resets
 * it. Show and destroy only change visibility. Impressions are logged through AdManager's static
 * analytics field.
 */
package com.cydabex.mechaevolution.steelfighting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.util.DeviceProperties;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

public class AdmobBannerAd extends AdListener {
    private String TAG = "AdmobBannerAd";
    private String APP_UNIT_ID;
    private Context context;
    private AdView mAdView;
    private ViewGroup rootView;
    private ViewGroup adContainerView;
    /**
     * Makes loadBanner run only on the first global layout. The listener stays registered, so
     * later layouts just skip.
     */
    private boolean initialLayoutComplete = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    //重试加载次数
    private int retryAttempt = 0;

    public AdmobBannerAd(Context context, String unit_id) {
        this.context = context;
        APP_UNIT_ID = unit_id;
        CreateBannerAd(context, APP_UNIT_ID);
    }

    /**
     * Uses a default height of 25 dp.
     */
    protected void CreateBannerAd(Context context, String unit_id) {
       CreateBannerAd(context,unit_id, 25);

    }
    protected void CreateBannerAd(Context context, String unit_id, int heightDp) {
        Activity activity = (Activity) context;
        mAdView = new AdView(context);
        mAdView.setAdListener(this);
        // Tablets always use 90 dp whatever heightDp is passed. At density 2.0, 25 dp is 50 px and 90
        // dp is 180 px.
        int hpixels =  dpToPx(context,heightDp);
        if(DeviceProperties.isTablet(context)){
            hpixels =  dpToPx(context, 90);
        }
        Log.e(TAG,"hpx====" + heightDp);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, hpixels);
        activity.runOnUiThread(new Runnable() {
             @Override
             public void run() {
                 layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                 layoutParams.bottomMargin = 0;
                 mAdView.setLayoutParams(layoutParams);
                 mAdView.setBackgroundColor(Color.BLACK);
                 rootView = activity.findViewById(android.R.id.content);
                 adContainerView = rootView;
                 rootView.addView(mAdView);
            }
         });

        // This relies on the runnable above having already set rootView. runOnUiThread runs its
        // action immediately when called on the UI thread, as it is from AdManager.InitAds.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                   loadBanner();
                }
            }
        });
    }

    /**
     * Rounds to the nearest pixel. For example, 25 dp at density 2.625 gives 65.625 + 0.5 =
     * 66.125, which truncates to 66 px.
     */
    private int dpToPx(Context context, int dp) {
        // 将 dp 转换为像素值
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    /**
     * Sets the unit and the adaptive size before the delayed loadAd. The delay is 2^min(6,
     * retryAttempt) seconds, so the first load, with retryAttempt 0, waits 1 s.
     */
    private void loadBanner() {
        // Create an ad request.
        Log.d(TAG, APP_UNIT_ID);
        mAdView.setAdUnitId(APP_UNIT_ID);
        AdSize adSize = getAdSize();
        Log.d(TAG, "adsize = " + adSize.getWidth() +"=" + adSize.getHeight());

        mAdView.setAdSize(adSize);
        //重试加载广告
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        // A Handler built without a looper uses the current thread's looper. Here that is the UI
        // thread that runs onGlobalLayout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG,"====onAdLoadFailed= postDelayed==banner.loadAd==");
                AdRequest adRequest = new AdRequest.Builder().build();
                Log.e(TAG, "loadad");
                mAdView.loadAd(adRequest);
            }
        }, delayMillis);
    }
    /**
     * Takes the container's pixel width, falls back to the window bounds (available from API 30)
     * when the container's width is 0, and converts to dp. For example, 1080 px / 2.75 = 392 dp
     * wide.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        //获取现在屏幕比例
       WindowMetrics windowMetrics;
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
             windowMetrics = ((Activity) context).getWindowManager().getCurrentWindowMetrics();
       }else{
           windowMetrics = null;
       }
       Rect bounds;
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                bounds = windowMetrics.getBounds();
       }else{
                bounds = null;
       }
        float widthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (widthPixels == 0) {
            widthPixels = bounds.width();
        }

        float density = context.getResources().getDisplayMetrics().density;
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
       return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Only hides the banner. The AdView stays attached, still holds its layout space and is not
     * released.
     */
    public  void BannerDestroy(){
        if(mAdView != null ){
            mAdView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * code is ignored.
     */
    public void  BannerShow(int code){
        if(mAdView != null){
            mAdView.setVisibility(View.VISIBLE);
        }

    }
    public void  BannerShow(){
        if(mAdView != null  ){
            mAdView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onAdClicked() {
        Log.e(TAG, "onAdClicked");
    }

    @Override
    public void onAdClosed() {
        Log.e(TAG, "onAdClosed");
    }

    /**
     * retryAttempt is raised before computing the delay, so retries wait 2, 4, 8, 16 and 32 s,
     * then 64 s from the sixth failure on. The same AdView is reused with its existing unit and
     * size.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e(TAG, "onAdFailedToLoad=" + loadAdError.getMessage());
        retryAttempt++;
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG,"====onAdLoadFailed= postDelayed==banner.loadAd==");
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        }, delayMillis);
    }

    @Override
    public void onAdImpression() {
        Log.e(TAG, "onAdImpression");
        try{
            // Fetches the Firebase instance again, so banner impressions are logged even if
            // AdManager's own setup has not reached that step yet.
            AdManager.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("ad_platform","Admob");
            AdManager.mFirebaseAnalytics.logEvent("AD_IMPRESSION_BANNER",bundle);
        }catch(Exception ex){

        }

    }

    @Override
    public void onAdLoaded() {
        Log.e(TAG, "onAdLoaded");
        // Resets the backoff so the next failure starts again at 2 s. bringToFront keeps the
        // banner above views added to the content view after it.
        retryAttempt = 0;
        mAdView.bringToFront();
        AdManager.GetInstance(context).BannerShowByAdmob();
    }

    @Override
    public void onAdOpened() {
        Log.e(TAG, "onAdOpened");
    }
}
