/*
 * Thin pass-through to the Alibaba feedback SDK's static FeedbackAPI. init hands over the
 * application and the app key pair. Ext info, the feedback screen and the unread count then go to
 * the same API. Every call except the unread count also writes a debug line.
 */
package com.ixderia.feedback;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.soul.sdk.utils.SGDebug;

import org.json.JSONObject;

import java.util.Map;

/**
 * 反馈系统: hands each call on to the Alibaba feedback SDK.
 */
public class FeedbackSDK {

    private static final String TAG = "FeedbackSDK";

    public static void init(Application pApplication, String pAppKey, String pAppSecret) {
        // Only the app key is logged, never the secret.
        SGDebug.d(TAG, "init appKey=" + pAppKey);
        FeedbackAPI.init(pApplication, pAppKey, pAppSecret);
    }

    /** The ext info (e.g. GameId) is handed on as one JSON object. */
    public static void setAppExtInfo(Context pContext, Map<String, String> pExtInfos) {
        // A null map becomes an empty JSON object, so FeedbackAPI always receives a non-null
        // object.
        JSONObject extInfo = pExtInfos == null ? new JSONObject() : new JSONObject(pExtInfos);
        SGDebug.d(TAG, "setAppExtInfo " + extInfo);
        FeedbackAPI.setAppExtInfo(extInfo);
    }

    public static void openFeedbackActivity() {
        SGDebug.d(TAG, "openFeedbackActivity");
        FeedbackAPI.openFeedbackActivity();
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback pCallback) {
        FeedbackAPI.getFeedbackUnreadCount(pCallback);
    }
}
