/*
 * Drives AdManager through a Robolectric Activity and checks what it did by reading Logcat lines
 * per tag and the Activity's content views. Ad load answers and earned rewards arrive as tasks
 * posted to the main looper, so a test moves that looper's clock with idle before it reads
 * readiness or the video status. AdManager's statics are cleared before every test, so GetInstance
 * builds a fresh instance each time. Full-screen shows are counted through the "MobileAds" tag,
 * one line per show.
 */
package com.cydabex.mechaevolution.steelfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Each expected line is "show " followed by the unit id the shown ad was loaded with.
     */
    private static final String INTERSTITIAL = "show YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private static final String REWARDED = "show YOUR_ADMOB_REWARDED_UNIT_ID";
    private static final String REWARDED_INTERSTITIAL = "show YOUR_ADMOB_REWARDED_INTERSTITIAL_UNIT_ID";

    private Activity activity;

    /** AdManager keeps its state in statics, which outlive a test: clear them. */
    @Before
    public void resetAdManager() throws Exception {
        // Only static, non-final fields are reset; final constants keep their values.
        for (Field field : AdManager.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                field.setAccessible(true);
                // Boolean fields, boxed or primitive, become false; every other field becomes
                // null, which also drops the held instance.
                boolean flag = field.getType() == boolean.class || field.getType() == Boolean.class;
                field.set(null, flag ? false : null);
            }
        }
        // A new Activity for each test; setUpAds binds AdManager to it through GetInstance.
        activity = newActivity();
    }

    private static Activity newActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AdManager setUpAds() {
        return AdManager.GetInstance(activity);
    }

    private static void idle(long millis) {
        // idleFor runs every task that is posted or falls due within the given time, in clock
        // order; idle(0) runs only what is due now, such as load answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> shown() {
        return logs("MobileAds");
    }

    @Test
    public void setUpLogsAppOpenOnceAndKeepsTheFirstActivity() {
        AdManager ads = setUpAds();
        // The app_open event is logged once during set-up, with the Admob platform in its bundle.
        assertEquals(List.of("event app_open Bundle[{ad_platform=Admob}]"), logs("FirebaseAnalytics"));

        Activity other = newActivity();
        // A second Activity gets the same instance back, and a direct Init on it neither logs a
        // second DDMob init nor adds a view to that Activity's content.
        assertSame(ads, AdManager.GetInstance(other));
        new AdManager(other).Init(other);
        assertEquals(1, logs("DDMob").size());
        assertEquals(0, ((ViewGroup) other.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void setUpWithAContextThatIsNotAnActivityThrows() {
        assertThrows(ClassCastException.class, () -> AdManager.GetInstance(activity.getApplication()));
    }

    @Test
    public void initDdMobTriesAgainAfterAFailedInit() throws Exception {
        AdManager ads = setUpAds();
        Field initmob = AdManager.class.getDeclaredField("initmob");
        initmob.setAccessible(true);
        // Clearing initmob makes the next InitDdMob try the init again.
        initmob.set(null, false);

        // A null context makes DDMob.init throw, which AdManager logs as "init ddmob error". The
        // flag stays clear, so the next call succeeds and the one after it is skipped: one line
        // from set-up plus one.
        ads.InitDdMob(null);
        assertTrue(logs("AdManagerAdmob").contains("init ddmob error"));
        ads.InitDdMob(activity);
        ads.InitDdMob(activity);
        assertEquals(2, logs("DDMob").size());
    }

    @Test
    public void bannerSitsAtTheBottomLoadsAfterLayoutAndHides() {
        AdManager ads = setUpAds();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is the last view added to the content.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // Set-up alone does not start the banner's load.
        assertFalse(logs("AdmobBannerAd").contains("YOUR_ADMOB_BANNER_UNIT_ID"));

        // After 1000 ms the banner has loaded and its impression has been logged as an analytics
        // event.
        idle(1000);
        assertTrue(logs("AdmobBannerAd").contains("loadad"));
        assertTrue(logs("FirebaseAnalytics").contains("event AD_IMPRESSION_BANNER Bundle[{ad_platform=Admob}]"));

        // BannerDestory only hides the view; both forms of BannerShow make it visible again.
        ads.BannerDestory();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        ads.BannerShow();
        assertEquals(View.VISIBLE, banner.getVisibility());
        ads.BannerDestory();
        ads.BannerShow(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    private static long failedBannerLoads() {
        return logs("AdmobBannerAd").stream().filter(msg -> msg.startsWith("onAdFailedToLoad=")).count();
    }

    /** Within 100 ms: the layout that a loaded banner asks for moves the clock on by a frame. */
    private static void assertNextFailedLoadAfter(long seconds) {
        // Example: with seconds = 4 it idles 3900 ms and expects no new failure, then 100 ms more
        // and expects exactly one.
        long before = failedBannerLoads();
        idle(seconds * 1000 - 100);
        assertEquals(before, failedBannerLoads());
        idle(100);
        assertEquals(before + 1, failedBannerLoads());
    }

    @Test
    public void bannerRetriesAFailedLoadWithABackoffThatALoadedAdStartsAgain() {
        setUpAds();
        // A blank unit id makes every load fail, so each retry shows up as one onAdFailedToLoad
        // line.
        AdmobBannerAd banner = new AdmobBannerAd(activity, "");
        idle(1000);
        assertEquals(1, failedBannerLoads());
        // The wait doubles from 2 s after each failure and stays at 64 s once it reaches it.
        for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64}) {
            assertNextFailedLoadAfter(seconds);
        }

        // The retry already scheduled still comes 64 s later, but the wait after it starts again
        // at 2 s.
        banner.onAdLoaded();
        assertNextFailedLoadAfter(64);
        assertNextFailedLoadAfter(2);
    }

    @Test
    public void interstitialShowsOnceLoadedAndLoadsTheNext() {
        AdManager ads = setUpAds();
        assertFalse(ads.IsIntersReady());
        // The load answer has not run yet, so there is no ad and nothing is shown.
        ads.ShowAds(true);
        assertEquals(List.of(), shown());

        idle(0);
        assertTrue(ads.IsIntersReady());
        ads.ShowAds(true);
        assertEquals(List.of(INTERSTITIAL), shown());
        // A shown ad is used up; the next one is ready after one more idle.
        assertFalse(ads.IsIntersReady());
        idle(0);
        assertTrue(ads.IsIntersReady());
    }

    @Test
    public void rewardedAdSetsTheVideoStatusOnceEarned() {
        AdManager ads = setUpAds();
        idle(0);
        // Set beforehand, so the false read below shows that ShowRewardedAds clears the status.
        AdManager.videostatus = true;
        ads.ShowRewardedAds(true);
        // The reward is posted rather than granted inside the show, so the status is still false
        // until the looper runs.
        assertFalse(AdManager.GetVideoStatus());
        assertEquals(List.of(REWARDED), shown());
        idle(0);
        assertTrue(AdManager.GetVideoStatus());
    }

    @Test
    public void rewardedFallsBackToTheRewardedInterstitialWhileItsAdLoads() {
        AdManager ads = setUpAds();
        idle(0);
        // The rewarded ad is used up and its reload has not run, yet IsRewardedReady stays true
        // and the second call is answered by the rewarded interstitial.
        ads.ShowRewardedAds(true);
        assertTrue(ads.IsRewardedReady());
        ads.ShowRewardedAds(true);
        assertEquals(List.of(REWARDED, REWARDED_INTERSTITIAL), shown());
    }

    @Test
    public void rewardedInterstitialSetsTheVideoStatusOnceEarned() {
        AdManager ads = setUpAds();
        idle(0);
        assertTrue(ads.IsRewardedInterstitialReady());
        ads.ShowRewardedInterstitialAds(true);
        assertEquals(List.of(REWARDED_INTERSTITIAL), shown());
        assertFalse(AdManager.GetVideoStatus());
        idle(0);
        assertTrue(AdManager.GetVideoStatus());
    }

    @Test
    public void appOpenAdShowsOnceLoaded() {
        AdManager ads = setUpAds();
        idle(0);
        ads.ShowOpenAds();
        assertEquals(List.of("show YOUR_ADMOB_APPOPEN_UNIT_ID"), shown());
    }

    @Test
    public void logLevelLogsTheLevelEvent() {
        // The key and value become the event's only bundle entry.
        setUpAds().LogLevel("level_3", "score", "120");
        assertTrue(logs("FirebaseAnalytics").contains("event level_3 Bundle[{score=120}]"));
    }
}
