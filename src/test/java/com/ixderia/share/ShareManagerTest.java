/*
 * Exercises SGAndSDK.shareImage through the dialog it shows. The test walks through send, negative
 * button, cancel, no app able to receive, and a missing file, then checks the five ShareDone
 * results in that order.
 */
package com.ixderia.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.ixderia.garfield.SDKTestBase;
import com.ixderia.garfield.SGAndSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

public class ShareManagerTest extends SDKTestBase {

    /**
     * Requests a share of the given path, lets it settle, and returns the dialog just shown so a
     * test can click in it.
     */
    private static AlertDialog board(String pPath) throws Exception {
        SGAndSDK.shareImage(pPath);
        settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void shareImage() throws Exception {
        File f = File.createTempFile("shot", ".png");
        shadowOf(board(f.getPath())).clickOnItem(1);
        Intent sent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals(Uri.fromFile(f), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The negative button and a plain cancel() each yield "cancel".
        board(f.getPath()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        board(f.getPath()).cancel();
        // With activity checking on, Robolectric requires a matching activity for a started
        // intent, so the send from item 0 cannot go anywhere and yields "fail".
        shadowOf(mActivity.getApplication()).checkActivities(true);
        shadowOf(board(f.getPath())).clickOnItem(0); // nothing can send it
        // A path with no file behind it yields the last "fail".
        board(f.getPath() + "-missing");
        settle();
        assertEquals(Arrays.asList("SDKHandler.ShareDone(ok)", "SDKHandler.ShareDone(cancel)", "SDKHandler.ShareDone(cancel)",
                "SDKHandler.ShareDone(fail)", "SDKHandler.ShareDone(fail)"), unityMessages());
    }
}
