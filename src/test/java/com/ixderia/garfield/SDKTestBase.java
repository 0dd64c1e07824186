package com.ixderia.garfield;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;

/**
 * Starts the game as its host does: the application from the manifest, a player activity, two
 * seconds, then SGAndSDK.init. Statics (SGAndSDK's activity, the singletons) outlive a test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SDKTestBase {

    protected Activity mActivity;

    @BeforeClass
    public static void startGameServer() {
        GameServer.start();
    }

    @Before
    public void startGame() throws Exception {
        // Clears the activity left by the previous test, so that init runs again.
        setStatic(SGAndSDK.class, "mActivity", null);
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        settle();
        // Two seconds of virtual time on the main looper, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SGAndSDK.init(mActivity);
        settle();
    }

    /** Lets the main looper run for a second while the game server's replies arrive. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A real sleep, because replies come from the game server on other threads and virtual
            // time cannot speed them up. 20 × 50 ms is about one second.
            Thread.sleep(50);
        }
    }

    /** What the game's C# received, as "SDKHandler.func(data)". */
    protected static List<String> unityMessages() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            // Each UnityPlayer log line is one message, for example "SDKHandler.FeedbackCount(3)".
            messages.add(item.msg);
        }
        return messages;
    }

    protected static void setStatic(Class<?> pClass, String pField, Object pValue) throws Exception {
        Field field = pClass.getDeclaredField(pField);
        // The fields are private statics, so reflection needs access enabled first.
        field.setAccessible(true);
        field.set(null, pValue);
    }
}
