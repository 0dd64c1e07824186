package com.ixderia.garfield;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import gameserver.GameServer;

/**
 * Does the host's part only: Unity creates the application (from the manifest) and its player
 * activity, then the game's C# calls SGAndSDK. Run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @BeforeClass
    public static void gameServer() {
        GameServer.start(); // before the application asks it for its config
    }

    @Test
    public void game() throws Exception {
        ShadowLog.stream = System.out;
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        // Moves the paused main looper's clock on two seconds, so work posted during activity
        // setup runs before the SDK is initialised.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        SGAndSDK.init(player);
        // Each SDK call is followed by run(), so its reply is delivered before the next call
        // starts.
        run();
        System.out.println("getVersionName() = " + SGAndSDK.getVersionName());
        System.out.println("getButtonTxtConfig() = " + SGAndSDK.getButtonTxtConfig());
        SGAndSDK.pay("1");
        run();
        SGAndSDK.showAdsWithScene("main_banner");
        run();
        SGAndSDK.exchange("GARFIELD666");
        run();
    }

    /** Lets the main looper run while the game server's replies arrive. */
    private static void run() throws InterruptedException {
        // Volley delivers replies on the main looper, which Robolectric runs only when idled. 30
        // rounds of 50 ms give each call about 1.5 s.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
