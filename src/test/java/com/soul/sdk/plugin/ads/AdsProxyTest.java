/*
 * Robolectric tests of scene-based ads through SGAndSDK, with the stub ad classes. They cover
 * banner show and hide, interstitial, video readiness, failures, a channel that shows nothing, and
 * the splash activity. Results are checked as AdsCallback messages built from F with scene, ad
 * type and callback type.
 */
package com.soul.sdk.plugin.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.ixderia.garfield.SDKTestBase;
import com.ixderia.garfield.SGAndSDK;
import com.ixderia.sdk.ads.vivoofficial.activitys.VivoSplashActivity;
import com.soul.sdk.SGProxy;
import com.soul.sdk.utils.json.KJSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsProxyTest extends SDKTestBase {

    /**
     * Expected callback text, filled with scene name, ad type and numeric callback type; below,
     * banner show is 3, close is 1 and failure is 2.
     */
    static final String F = "SDKHandler.AdsCallback({\"senceName\":\"%s\",\"adsType\":\"%s\",\"callbackType\":%d})";

    @Test
    public void bannerShowsAndHides() throws Exception {
        SGAndSDK.showAdsWithScene("main_banner");
        // Showing the same banner twice must leave only one banner view in its container.
        SGAndSDK.showAdsWithScene("main_banner"); // the second replaces the first
        settle();
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        // The banner container is taken to be the content view's last child.
        ViewGroup box = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(1, box.getChildCount());
        assertEquals(asList(String.format(F, "main_banner", "banners", 3)), unityMessages());
        SGAndSDK.hideWithScene("main_banner");
        settle();
        // Hiding the scene empties the same container.
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void interstitialCloseReachesGame() throws Exception {
        SGAndSDK.showAdsWithScene("zanting");
        settle();
        assertEquals(asList(String.format(F, "zanting", "inters", 1)), unityMessages());
    }

    @Test
    public void videoReadyThenPlayed() throws Exception {
        // The video is ready before it is shown and not ready after playing.
        assertTrue(SGAndSDK.isAdsReady("shop_video"));
        SGAndSDK.showAdsWithScene("shop_video");
        settle();
        assertEquals(asList(String.format(F, "shop_video", "videos", 1)), unityMessages());
        assertFalse(SGAndSDK.isAdsReady("shop_video")); // played: not ready until reloaded
    }

    @Test
    public void failuresReachGame() throws Exception {
        // The ads JSON is shared SDK state; ids are removed for this test and put back in the
        // finally block.
        KJSONObject ads = SGProxy.getInstance().getSDKParamsJSON(mActivity).getJSONObject("ads");
        try {
            ads.remove("inters_38_AdsID");
            ads.remove("banners_38");
            // Re-initialising with mActivity cleared lets init run again with the ids removed.
            setStatic(SGAndSDK.class, "mActivity", null);
            SGAndSDK.init(mActivity);
            settle();
            assertFalse(SGAndSDK.isAdsReady("nope"));
            SGAndSDK.showAdsWithScene("nope");
            SGAndSDK.showAdsWithScene("main_banner");
            SGAndSDK.showAdsWithScene("zanting");
            settle();
            // Failures use callback type 2; the unknown scene "nope" has an empty ad type.
            assertEquals(asList(String.format(F, "nope", "", 2), String.format(F, "main_banner", "banners", 2),
                    String.format(F, "zanting", "inters", 2)), unityMessages());
        } finally {
            ads.put("inters_38_AdsID", "i001");
            ads.put("banners_38", "vivoapp");
        }
    }

    @Test
    public void baiduPauseShowsNothing() throws Exception {
        // Setting the UMENG_CHANNEL meta-data to "baidu" must make the pause scene produce no
        // callback at all.
        shadowOf(mActivity.getPackageManager()).getInternalMutablePackageInfo(mActivity.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "baidu");
        SGAndSDK.showAdsWithScene("zanting");
        settle();
        assertEquals(asList(), unityMessages());
    }

    @Test
    public void splashStartsAndFinishes() throws Exception {
        // Startup must already have started VivoSplashActivity, whose intent is reused below.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(VivoSplashActivity.class.getName(), intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(VivoSplashActivity.class, intent).setup().get();
        settle();
        assertTrue(splash.isFinishing());
        KJSONObject ads = SGProxy.getInstance().getSDKParamsJSON(mActivity).getJSONObject("ads");
        try {
            // With splash_38_AdsID removed, the splash must still finish.
            ads.remove("splash_38_AdsID"); // a failed splash finishes too
            splash = Robolectric.buildActivity(VivoSplashActivity.class, intent).setup().get();
            settle();
            assertTrue(splash.isFinishing());
            // With splash_38 also removed, a fresh init must start no splash activity.
            ads.remove("splash_38");
            setStatic(SGAndSDK.class, "mActivity", null);
            SGAndSDK.init(mActivity);
            settle();
            assertNull(shadowOf(mActivity).getNextStartedActivity());
        } finally {
            ads.put("splash_38_AdsID", "s001");
            ads.put("splash_38", "vivoapp");
        }
    }
}
