/*
 * Checks NetUtils order-id length and its sign output against a fixed expected hex string.
 */
package com.ixderia.sms.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NetUtilsTest {

    @Test
    public void orderIdHasTheAskedLength() {
        // Each token, including a short one and null, must give an id of exactly the requested
        // length, 16 or 24.
        for (String t : new String[] {"d41d8cd98f00b204e9800998ecf8427e", "ab", null}) {
            assertEquals(16, NetUtils.getOrderId(t, 16).length());
            assertEquals(24, NetUtils.getOrderId(t, 24).length());
        }
    }

    @Test
    public void signIsMd5HexOfTheJoinedValues() {
        assertEquals("01b4c32db5e1e8145ec63cb3f9ee015e", NetUtils.getSign("a", "a", "a", "b", "a"));
    }
}
