/*
 * Robolectric test of SGAndSDK.exchange against the server named by serverUrl in the SDK params.
 * Five codes are tried in turn, and each must produce exactly one Exchange message and the
 * matching toast.
 */
package com.ixderia.garfield.utils;

import static org.junit.Assert.assertEquals;

import com.ixderia.garfield.SDKTestBase;
import com.ixderia.garfield.SGAndSDK;
import com.soul.sdk.SGProxy;
import com.soul.sdk.utils.json.KJSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ExchangeUtilsTest extends SDKTestBase {

    @Test
    public void exchangeOnceThenFails() throws Exception {
        KJSONObject params = SGProxy.getInstance().getSDKParamsJSON(mActivity);
        String url = params.optString("serverUrl");
        // The first code succeeds with gold:5000; the repeat, the unknown code, the empty code and
        // the code tried while the server is unreachable must all give -1.
        String[] codes = {"LASAGNA2024", "LASAGNA2024", "NO_SUCH_CODE", "", "ODIE8888"};
        try {
            for (int i = 0; i < codes.length; i++) {
                if (i == 4) {
                    // Only the fifth attempt points serverUrl at a port with no server, so its
                    // failure comes from the network, not from the code.
                    params.put("serverUrl", "http://localhost:1"); // server unreachable
                }
                ShadowLog.clear();
                ShadowToast.reset();
                SGAndSDK.exchange(codes[i]);
                settle();
                // The code itself is the assertion message, so a failure shows which attempt
                // broke.
                assertEquals(codes[i], Arrays.asList("SDKHandler.Exchange(" + (i == 0 ? "gold:5000" : "-1") + ")"), unityMessages());
                assertEquals(i == 0 ? "兑换成功" : "兑换失败,请确保兑换码正确并保持网络畅通", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            // The params object is shared with later tests, so the original URL is restored even
            // when an assertion fails.
            params.put("serverUrl", url);
        }
    }
}
