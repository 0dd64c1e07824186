/*
 * Checks how KJSONObject handles missing keys, a JSON null, values of the wrong type and input
 * that cannot be parsed: getters return null or the given default instead of throwing.
 */
package com.soul.sdk.utils.json;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KJSONObjectTest {

    @Test
    public void missingKeys() {
        KJSONObject json = KJSONObject.createJsonObject("{\"a\":{\"b\":2},\"n\":null,\"s\":\"x\"}");
        assertNull(json.getString("none"));
        // A key holding JSON null reads as null, the same as a missing key.
        assertNull(json.getString("n"));
        assertEquals("d", json.getString("none", "d"));
        assertEquals("x", json.getString("s", "d"));
        assertNull(json.getJSONObject("none"));
        // A key holding a string read as an object gives null.
        assertNull(json.getJSONObject("s"));
        assertEquals(2, json.getJSONObject("a").optInt("b"));
        assertEquals(5, json.optInt("none", 5));
        // Text that is not JSON, and null, both make createJsonObject return null.
        assertNull(KJSONObject.createJsonObject("not json"));
        assertNull(KJSONObject.createJsonObject(null));
    }
}
