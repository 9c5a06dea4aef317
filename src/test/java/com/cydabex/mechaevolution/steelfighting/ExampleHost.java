/*
 * Makes the calls in the order a game makes them and prints each result. Each idle moves the main
 * looper on two seconds, so load answers, the banner's load and posted rewards have run before the
 * next readiness or video status read; without the first idle, IsIntersReady would print false.
 */
package com.cydabex.mechaevolution.steelfighting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part, as a short example: an Activity makes the calls a game makes and prints what
 * each returned, with Logcat on standard output. Start it with mvn -B test -Dtest=ExampleHost
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void run() {
        // Sends every Logcat line to standard output, interleaved with the printed results.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager ads = AdManager.GetInstance(activity);
        idle();
        System.out.println("IsIntersReady=" + ads.IsIntersReady());
        System.out.println("ShowAds=" + ads.ShowAds(true));
        System.out.println("IsRewardedReady=" + ads.IsRewardedReady());
        System.out.println("ShowRewardedAds=" + ads.ShowRewardedAds(true));
        // Lets the posted reward run, so GetVideoStatus prints true.
        idle();
        System.out.println("GetVideoStatus=" + AdManager.GetVideoStatus());
        System.out.println("IsRewardedInterstitialReady=" + ads.IsRewardedInterstitialReady());
        System.out.println("ShowRewardedInterstitialAds=" + ads.ShowRewardedInterstitialAds(true));
        idle();
        System.out.println("GetVideoStatus=" + AdManager.GetVideoStatus());
        System.out.println("ShowOpenAds=" + ads.ShowOpenAds());
        ads.BannerDestory();
        ads.BannerShow();
        ads.LogLevel("level_1", "score", "100");
    }

    private static void idle() {
        // Two seconds covers the banner's load, which falls due after one second, as well as the
        // tasks due at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
