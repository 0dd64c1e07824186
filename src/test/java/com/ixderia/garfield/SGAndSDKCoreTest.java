/*
 * Robolectric tests of SGAndSDK's core helpers against the started game and its local game server.
 * They cover the server-driven switches and how the channel meta-data changes them, app and device
 * info, dialling, the network-settings dialog, and APK download with its notification, install
 * intent and failure path. Meta-data is edited in place through the shadow package manager, and
 * settle advances looper time.
 */
package com.ixderia.garfield;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.provider.Settings;
import com.soul.sdk.SGProxy;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.lang.reflect.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.robolectric.shadows.*;

public class SGAndSDKCoreTest extends SDKTestBase {

    private Bundle meta() {
        // Returns the live meta-data bundle, so a putString here changes what the SDK reads as
        // manifest meta-data for the rest of the test.
        return shadowOf(mActivity.getPackageManager()).getInternalMutablePackageInfo(mActivity.getPackageName()).applicationInfo.metaData;
    }

    private static void switches(int button, boolean gift, boolean on, int ads) {
        assertEquals(button, SGAndSDK.getButtonTxtConfig());
        assertEquals(gift, SGAndSDK.isShowGiftDialog());
        // isDiscountShop and isRainbowFM are expected to match each other in every case.
        assertEquals(on, SGAndSDK.isDiscountShop());
        assertEquals(on, SGAndSDK.isRainbowFM());
        assertEquals(ads, SGAndSDK.getAdsServerConfig());
    }

    @Test
    public void serverSwitches() throws Exception {
        switches(3, true, true, 1); // vivo keeps the button at 3
        // A second channel value turns the gift dialog and the ads config off while keeping the
        // button at 3.
        meta().putString("UMENG_CHANNEL", "mm");
        switches(3, false, true, 0);
        // A third channel value changes the button to 1, with everything else on.
        meta().putString("UMENG_CHANNEL", "xiaomi");
        switches(1, true, true, 1);
        // a config that arrives after init reaches it through the callback
        Field json = SGProxy.class.getDeclaredField("mCpServerConfigJSON");
        json.setAccessible(true);
        // Drops SGProxy's stored reply, so the next init finds no config.
        json.set(SGProxy.getInstance(), null);
        // Cleared the same way startGame does before its init, so this init runs again.
        setStatic(SGAndSDK.class, "mActivity", null);
        SGAndSDK.init(mActivity);
        // Without any config, the switches fall back to these values.
        switches(3, false, false, 0);
        Method request = SGProxy.class.getDeclaredMethod("requestServerConfig", Context.class);
        request.setAccessible(true);
        // Sends the private config request again; its reply then reaches SGAndSDK through the
        // callback.
        request.invoke(SGProxy.getInstance(), mActivity);
        // Gives the reply about a second of looper time to arrive and be applied.
        settle();
        switches(1, true, true, 1);
    }

    @Test
    public void appAndDeviceInfo() {
        assertEquals("1.1.6", SGAndSDK.getVersionName());
        assertEquals("vivo", SGAndSDK.getMetaData("UMENG_CHANNEL"));
        assertEquals("", SGAndSDK.getMetaData("NO_SUCH_KEY"));
        String id = SGAndSDK.getDeviceId();
        // 36 characters, the length of a dashed UUID text.
        assertEquals(36, id.length());
        shadowOf((android.telephony.TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
        // Once the telephony service reports a device id, a different id is returned.
        assertNotEquals(id, SGAndSDK.getDeviceId());
        assertTrue(new File(SGAndSDK.getImagePath()).isDirectory());
        shadowOf(mActivity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // The notch feature alone is not enough; it counts only after the channel meta-data is
        // changed.
        assertFalse(SGAndSDK.hasNotchInScreen());
        meta().putString("UMENG_CHANNEL", "oppo");
        assertTrue(SGAndSDK.hasNotchInScreen());
    }

    @Test
    public void callPhone() {
        while (shadowOf(mActivity).getNextStartedActivity() != null);
        // An empty number only shows a toast; the drain loop above ensures that any intent found
        // next comes from this call.
        SGAndSDK.callPhone("");
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        SGAndSDK.callPhone("10086");
        // A number opens the dialer rather than placing a call, with a tel: URI.
        Intent dial = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void openNetSettings() {
        SGAndSDK.openNetSettings();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The settings action sits on the negative button.
        android.widget.Button set = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("设置", set.getText());
        set.performClick();
        // Lets the work posted by the click run before the dialog state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(mActivity).getNextStartedActivity().getAction());
    }

    @Test
    public void download() throws Exception {
        final byte[] apk = new byte[100000];
        // A non-zero last byte lets the final comparison catch a file whose tail was never
        // written.
        apk[99999] = 7;
        final CountDownLatch half = new CountDownLatch(1);
        // Port 0 lets the system pick any free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/fm.apk", ex -> {
            // The full length is announced, but only half is sent before the handler waits on the
            // latch, so the download stays in progress.
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk, 0, 50000);
            ex.getResponseBody().flush();
            try { half.await(); } catch (InterruptedException e) { }
            ex.getResponseBody().write(apk, 50000, 50000);
            ex.close();
        });
        server.createContext("/gone.apk", ex -> { ex.sendResponseHeaders(404, -1); ex.close(); });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/fm.apk";
            SGAndSDK.download(url);
            ShadowNotificationManager nm = shadowOf((NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE));
            // Polls for the progress notification with id 3 for up to 100 settles, about 100
            // seconds.
            for (int i = 0; i < 100 && nm.getNotification(3) == null; i++) settle();
            assertEquals(R.drawable.fm_icon, nm.getNotification(3).getSmallIcon().getResId());
            // Releases the second half of the body.
            half.countDown();
            for (int i = 0; i < 100 && !unityMessages().contains("SDKHandler.downloadSucCallback(" + url + ")"); i++) settle();
            // The progress notification is gone once the download reports success.
            assertEquals(0, nm.size());
            Intent install = shadowOf(mActivity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
            // kept in the app's own folder, where no other app can swap it
            assertEquals(mActivity.getFilesDir(), new File(install.getData().getPath()).getParentFile());
            // a failed download is neither reported as done nor installed
            while (shadowOf(mActivity).getNextStartedActivity() != null);
            String gone = "http://localhost:" + server.getAddress().getPort() + "/gone.apk";
            // The 404 path must end with the failure toast and nothing else.
            SGAndSDK.download(gone);
            for (int i = 0; i < 100 && !"下载失败".equals(ShadowToast.getTextOfLatestToast()); i++) settle();
            assertFalse(unityMessages().contains("SDKHandler.downloadSucCallback(" + gone + ")"));
            assertNull(shadowOf(mActivity).getNextStartedActivity());
        } finally {
            half.countDown();
            server.stop(0);
        }
    }
}
