// Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback): no feedback service; it
// remembers init and ext info, counts opens, and answers an unread count a test may set.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import org.json.JSONObject;

public class FeedbackAPI {

    private static final String TAG = "FeedbackAPI";

    private static volatile boolean mInited = false;
    private static volatile JSONObject mExtInfo;
    private static volatile int mOpenCount = 0;
    private static volatile int mUnreadCount = 0;

    public static void init(Application pApplication, String pAppKey, String pAppSecret) {
        mInited = true;
        Log.i(TAG, "init appKey=" + pAppKey);
    }

    public static void setAppExtInfo(JSONObject pExtInfo) {
        mExtInfo = pExtInfo;
    }

    public static void openFeedbackActivity() {
        if (!mInited) {
            Log.e(TAG, "openFeedbackActivity before init");
            return;
        }
        mOpenCount++;
        Log.i(TAG, "openFeedbackActivity extInfo=" + mExtInfo);
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback pCallback) {
        if (!mInited) {
            pCallback.onError(-1, "FeedbackAPI not initialized");
        } else {
            pCallback.onSuccess(mUnreadCount);
        }
    }

    // ---- for tests ----
    public static JSONObject getAppExtInfo() {
        return mExtInfo;
    }

    public static int getOpenCount() {
        return mOpenCount;
    }

    public static void setUnreadCount(int pCount) {
        mUnreadCount = pCount;
    }

    /** Forgets init, ext info, opens and the unread count (statics outlive a test). */
    public static void reset() {
        mInited = false;
        mExtInfo = null;
        mOpenCount = 0;
        mUnreadCount = 0;
    }
}
