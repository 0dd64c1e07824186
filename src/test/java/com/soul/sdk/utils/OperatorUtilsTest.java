/*
 * Checks that OperatorUtils.getOperator maps the SIM operator code to a carrier name, and that
 * codes outside the listed ones give an empty string.
 */
package com.soul.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OperatorUtilsTest {

    @Test
    public void operatorCodes() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Pairs of operator code and expected result: 46000, 46002, 46004, 46007 and 46008 give
        // "chinamobile"; 46001, 46006 and 46009 give "chinaunicom"; 46003, 46005 and 46011 give
        // "chinatelecom"; 46010 and 310260 give "".
        String[] cases = {"46000", "chinamobile", "46002", "chinamobile", "46004", "chinamobile",
                "46007", "chinamobile", "46008", "chinamobile", "46001", "chinaunicom",
                "46006", "chinaunicom", "46009", "chinaunicom", "46003", "chinatelecom",
                "46005", "chinatelecom", "46011", "chinatelecom", "46010", "", "310260", ""};
        for (int i = 0; i < cases.length; i += 2) {
            shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(cases[i]);
            // The operator code is the assertion message, so a failure names the case.
            assertEquals(cases[i], cases[i + 1], OperatorUtils.getOperator(ctx));
        }
    }
}
