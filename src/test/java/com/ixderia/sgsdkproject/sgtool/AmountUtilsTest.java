/*
 * Checks that changeY2F turns a decimal amount string into a whole count of hundredths, for
 * example "0.5" to "50", "0.01" to "1" and "19.99" to "1999".
 */
package com.ixderia.sgsdkproject.sgtool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AmountUtilsTest {

    @Test
    public void changeY2F() {
        assertEquals("600", AmountUtils.changeY2F("6"));
        assertEquals("50", AmountUtils.changeY2F("0.5"));
        assertEquals("1", AmountUtils.changeY2F("0.01"));
        assertEquals("1999", AmountUtils.changeY2F("19.99"));
    }
}
