/*
 * Checks that opening feedback passes the game id and counts one open, and how the unread count
 * reaches the game.
 */
package com.ixderia.feedback;

import static org.junit.Assert.assertEquals;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.ixderia.garfield.SDKTestBase;
import com.ixderia.garfield.SGAndSDK;

import org.junit.Test;

import java.util.Arrays;

public class FeedbackSDKTest extends SDKTestBase {

    @Test
    public void openAndUnreadCount() throws Exception {
        int opened = FeedbackAPI.getOpenCount();
        SGAndSDK.openFeedback("1024");
        assertEquals("1024", FeedbackAPI.getAppExtInfo().getString("GameId"));
        assertEquals(opened + 1, FeedbackAPI.getOpenCount());
        FeedbackAPI.setUnreadCount(3);
        // This check sends FeedbackCount(3) to the game.
        SGAndSDK.checkFeedbackUnreadCount();
        FeedbackAPI.reset(); // not initialized: the count fails
        FeedbackAPI.setUnreadCount(3);
        SGAndSDK.checkFeedbackUnreadCount();
        // The second check, made after reset, reports 0 rather than the unread count that was set.
        assertEquals(Arrays.asList("SDKHandler.FeedbackCount(3)", "SDKHandler.FeedbackCount(0)"), unityMessages());
    }
}
