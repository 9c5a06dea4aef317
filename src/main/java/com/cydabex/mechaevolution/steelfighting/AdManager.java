/*
 * Sets up ads and analytics for the whole app and gives game code one place to check and show ads.
 * All state is static. The first constructor call or Init call stores a context, which must be an
 * Activity. On that activity's UI thread it then starts DDMob and the Mobile Ads SDK, builds one
 * wrapper per AdMob format, sets privacy flags for the mediation libraries, and logs an app_open
 * event to Firebase. Show methods only post work to the UI thread and return a fixed value at
 * once, so that value says nothing about whether an ad appeared. Readiness checks query the
 * wrappers right away on the calling thread.
 */
package com.cydabex.mechaevolution.steelfighting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.vungle.ads.VunglePrivacySettings;

import tech.dd.ddmob.sdk.DDMob;

public class AdManager {
    private static final String TAG = "AdManagerAdmob";

    private final static String ADMOB_INTERSTITIAL_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private final static String ADMOB_REWARDED_INTERSTITIAL_UNIT_ID ="YOUR_ADMOB_REWARDED_INTERSTITIAL_UNIT_ID";
    private final static String ADMOB_REWARDED_UNIT_ID ="YOUR_ADMOB_REWARDED_UNIT_ID";
    private final static String ADMOB_BANNER_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
    private final static String ADMOB_APPOPEN_UNIT_ID = "YOUR_ADMOB_APPOPEN_UNIT_ID";

    /**
     * One wrapper per ad format, shared by every AdManager instance. InitAds creates each one at
     * most once because of its null check.
     */
    private static AdmobInterstitialAd admobinterstitialAd =null;
    private static AdmobRewardedInterstitalAd admobrewardedinterstitialad = null;
    private static AdmobRewardedAd admobrewardedad = null;
    private static AdmobBannerAd admobbanner = null;
    private static AdmobAppOpenAd admobappopenad = null;

    /**
     * Set only once, by whichever of the constructor or Init runs first. Any context passed later
     * is ignored. Every method casts it to Activity.
     */
    private static Context context = null;
    private static AdManager instance = null;
    /**
     * Becomes true only after DDMob.init returns normally, so an init that throws is tried again
     * on the next InitDdMob call.
     */
    private static Boolean initmob = false;

    /**
     * Null until the InitAds runnable reaches the Firebase step. AdmobBannerAd.onAdImpression also
     * assigns it.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Reset to false at the start of each rewarded show. GetVideoStatus reads it.
     */
    public static boolean videostatus = false;

    /**
     * Once an instance exists, input is ignored and the same object is returned.
     */
    public static AdManager GetInstance(Context input) {
        if (instance == null) {
            instance = new AdManager(input);
        }
        return instance;
    }
    /**
     * Only the first construction while context is still null triggers InitAds. Calling new
     * directly does not store the object in instance.
     */
    public AdManager(Context in) {
        if(context == null){
            context = in;
            InitAds();
        }
    }

    public void InitDdMob(Context in){
        try{
            if(!initmob){
                DDMob.init(in,"YOUR_DDMOB_APP_KEY");
                initmob = true;
            }
        }catch(Exception ex){
            Log.e(TAG,"init ddmob error");
        }
    }
    /**
     * Uses the same guard as the constructor, so calling it after GetInstance does nothing.
     */
    public void Init(Context in){
        if(context == null){
            context = in;
            InitAds();
        }
    }
    /**
     * Everything runs on the UI thread because the wrappers, the banner among them, create and
     * attach views. The outer try stops at the first failure: if a wrapper constructor throws, the
     * later wrappers, the consent flags and Firebase are all skipped. MobileAds.initialize is
     * asynchronous and its listener only logs, so the wrappers start loading without waiting for
     * it to finish.
     */
    private void InitAds(){
        ((Activity) context).runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try{
                            InitDdMob(context);
                            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                                @Override
                                public void onInitializationComplete(InitializationStatus initializationStatus) {
                                    Log.e(TAG,"onInitializationComplete=" + initializationStatus);
                                }
                            });

                            if(admobinterstitialAd == null){
                                admobinterstitialAd = new AdmobInterstitialAd(context, AdManager.ADMOB_INTERSTITIAL_UNIT_ID);
                            }
                            if(admobrewardedinterstitialad == null){
                              admobrewardedinterstitialad = new AdmobRewardedInterstitalAd(context,AdManager.ADMOB_REWARDED_INTERSTITIAL_UNIT_ID);
                            }
                            if(admobrewardedad == null){
                                admobrewardedad = new AdmobRewardedAd(context,AdManager.ADMOB_REWARDED_UNIT_ID);
                            }
                            if(admobbanner == null){
                               admobbanner = new AdmobBannerAd(context, AdManager.ADMOB_BANNER_UNIT_ID);
                            }
                            if(admobappopenad == null){
                                admobappopenad = new AdmobAppOpenAd(context, AdManager.ADMOB_APPOPEN_UNIT_ID);
                            }
                            // This inner try lets Firebase still be set up when one of the
                            // mediation privacy calls throws.
                            try {
                                AppLovinPrivacySettings.setHasUserConsent(true, context);
                                AppLovinPrivacySettings.setDoNotSell(true, context);
                                AppLovinPrivacySettings.setIsAgeRestrictedUser(true, context);
                                MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
                                sdk.setDoNotTrackStatus(false);
                                sdk.setConsentStatus(context, 1);

                                // set Consent
                                VunglePrivacySettings.setGDPRStatus(true, "1.0.0");
                                VunglePrivacySettings.setCCPAStatus(true);
                            } catch (Exception ex) {
                            }
                            // Runs last. Until this line executes, LogLevel has no analytics
                            // instance to use.
                            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                            Bundle bundle = new Bundle();
                            bundle.putString("ad_platform","Admob");
                            mFirebaseAnalytics.logEvent("app_open",bundle);
                        }catch(Exception ex){

                        }
                    }
                });
    }
    /**
     * Always returns false. The open ad, if one has loaded, is shown later on the UI thread.
     */
    public boolean ShowOpenAds(){
        ((Activity) context).runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try{

                            if(admobappopenad != null){
                                admobappopenad.ShowAd();
                            }
                        }catch(Exception ex){
                        }
                    }
                });
        return false;
    }
    /**
     * level becomes the Firebase event name, with a single key/value parameter. Any exception is
     * swallowed, including the one thrown when this is called before mFirebaseAnalytics is set.
     */
    public void LogLevel(String level,String key,String value){
        try{
            Bundle bundle = new Bundle();
            bundle.putString(key,value);
            mFirebaseAnalytics.logEvent(level,bundle);
        }catch (Exception e) {

        }

    }
    /**
     * Also returns false when IsReady throws.
     */
    public boolean IsIntersReady(){
        try {
            if(admobinterstitialAd != null){
               return admobinterstitialAd.IsReady();
            }else{
              return false;
            }
        }catch (Exception ex){

        }
        return false;
    }
    /**
     * success is passed through to the interstitial wrapper. The return is always false, whatever
     * happens to the show.
     */
    public boolean ShowAds(boolean success){
        ((Activity) context).runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try{

                            if(admobinterstitialAd != null){
                                admobinterstitialAd.ShowAd(success);
                            }
                        }catch(Exception ex){
                        }
                    }
                });

        return false;
    }
    public static boolean GetVideoStatus(){
        return videostatus;
    }
    /**
     * Logs the result and returns false if the wrapper is missing or IsReady throws.
     */
    public boolean IsRewardedInterstitialReady(){
        boolean success = false;
        try {
            if(admobrewardedinterstitialad != null){
                success = admobrewardedinterstitialad.IsReady();
            }
        }catch (Exception ex){

        }
        Log.w(TAG,"IsRewardedInterstitialReady="+success);
        return  success;
    }
    /**
     * Returns true if either the rewarded ad or the rewarded interstitial is ready, which matches
     * the fallback in ShowRewardedAds. For example, a rewarded ad not loaded plus a rewarded
     * interstitial loaded gives true.
     */
    public boolean IsRewardedReady(){
        boolean success = false;
        try {
            if(admobrewardedad != null){
                success = admobrewardedad.IsReady();
            }

            if(!success){
                if(admobrewardedinterstitialad != null){
                    success = admobrewardedinterstitialad.IsReady();
                }
            }
        }catch (Exception ex){

        }
        Log.w(TAG,"IsRewardedReady="+success);
        return  success;
    }
    /**
     * The success parameter is not used. Both wrappers are shown with false. The method returns
     * true before the runnable runs.
     */
    public boolean ShowRewardedAds(boolean success){
        videostatus = false;
           ((Activity) context).runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try{
                            Log.w(TAG,"ShowRewardedAds==1");
                            boolean showresult = false;
                            if(admobrewardedad != null){
                                Log.e(TAG,"admobrewardedad resume");
                                showresult = admobrewardedad.ShowAd(false);
                            }else{
                                Log.e(TAG,"admobrewardedad= failed=");
                            }
                            // Falls back to the rewarded interstitial when the rewarded wrapper is
                            // null or its ShowAd returns false.
                            if(!showresult){
                                Log.e(TAG,"admobrewardedinterstitialad= show =");
                                admobrewardedinterstitialad.ShowAd(false);
                            }
                        }catch(Exception ex){
                            Log.e(TAG,"ShowRewardedAds error="+ex);
                        }
                    }
                });
        return  true;
    }
    /**
     * Unlike ShowRewardedAds, this forwards success and has no fallback. It returns true at once.
     */
    public boolean ShowRewardedInterstitialAds(boolean success){
        videostatus = false;
           ((Activity) context).runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try{
                            if(admobrewardedinterstitialad  != null){
                                admobrewardedinterstitialad.ShowAd(success);
                            }
                        }catch(Exception ex){
                        }
                    }
                });
        return  true;
    }

    /**
     * Delegates to AdmobBannerAd.BannerDestroy, which only makes the view invisible. It needs
     * InitAds to have created the banner.
     */
    public void BannerDestory(){
        admobbanner.BannerDestroy();
    }
    /**
     * AdmobBannerAd.onAdLoaded calls this, so its empty body means a finished banner load does
     * nothing further here.
     */
    public void  BannerShowByAdmob(){
    }
    /**
     * The banner's BannerShow(int) ignores code, so both overloads just make the banner visible.
     */
    public void BannerShow(int code){
        admobbanner.BannerShow(code);
    }
    public void  BannerShow(){
        admobbanner.BannerShow();
    }
    public  void GetBanner(){ return ;}
    public  void SetBanner(int code){return ;}
}
