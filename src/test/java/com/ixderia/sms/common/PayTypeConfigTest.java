/*
 * Checks that PayTypeConfig.getPayType follows the current SIM operator on every call, and that
 * under operator 46000 an empty nChangeYd in the server config gives migu.
 */
package com.ixderia.sms.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixderia.garfield.SDKTestBase;
import com.soul.sdk.SGProxy;
import com.soul.sdk.utils.json.KJSONObject;
import com.soul.sdk.vo.VoSdkServerConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowTelephonyManager;

public class PayTypeConfigTest extends SDKTestBase {

    @Test
    public void payTypeFollowsTheSimOperator() throws Exception {
        // Clearing the singleton makes getInstance build a new config under this test's context.
        setStatic(PayTypeConfig.class, "mInstance", null);
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE));
        PayTypeConfig c = PayTypeConfig.getInstance(mActivity);
        // Pairs of SIM operator code and expected pay type; an operator code outside the known
        // ones falls to adm.
        String[] cases = {"46000", "mm", "46001", "woshop", "46003", "egame", "310260", "adm"};
        for (int i = 0; i < cases.length; i += 2) {
            tm.setSimOperator(cases[i]);
            // One instance is reused and the SIM is changed between calls, so the pay type must be
            // worked out on each call, not cached.
            assertEquals(cases[i], cases[i + 1], c.getPayType());
        }
        // China Mobile without a server pay type: migu
        VoSdkServerConfig s = SGProxy.getInstance().getVoSdkServerConfig(mActivity);
        tm.setSimOperator("46000");
        // Emptying nChangeYd under 46000 is the case that must give migu.
        s.setData(KJSONObject.createJsonObject("{nChangeYd:''}"));
        String yd = c.getPayType();
        // The server value is put back before the assertion, so a failing assertion cannot leave
        // the shared config changed.
        s.setData(KJSONObject.createJsonObject("{nChangeYd:mm}"));
        assertEquals("migu", yd);
    }
}
