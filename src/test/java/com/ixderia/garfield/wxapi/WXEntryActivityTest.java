/*
 * Checks that WXEntryActivity is declared exported and that, when started through its component,
 * it is already finishing right after create.
 */
package com.ixderia.garfield.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.ixderia.garfield.SDKTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WXEntryActivityTest extends SDKTestBase {

    @Test
    public void startsAndFinishes() throws Exception {
        ComponentName c = new ComponentName(mActivity, WXEntryActivity.class);
        assertTrue(mActivity.getPackageManager().getActivityInfo(c, 0).exported);
        Intent i = new Intent().setComponent(c);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, i).create().get().isFinishing());
    }
}
