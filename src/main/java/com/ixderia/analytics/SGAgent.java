/*
 * Pay analytics hooks that only write one line to the Android log under tag SGAgent; nothing is
 * sent anywhere else.
 */
package com.ixderia.analytics;

import android.util.Log;

/**
 * 支付统计事件，仅写入日志
 */
public class SGAgent {

	private static final String TAG = "SGAgent";

	public static void onPayBeginEvent(String pProductId, String pInfo) {
		Log.i(TAG, "onPayBeginEvent productId=" + pProductId + " info=" + pInfo);
	}

	public static void onPaySuccEvent(int pPrice, String pProductId, String pPayType) {
		Log.i(TAG, "onPaySuccEvent price=" + pPrice + " productId=" + pProductId + " payType=" + pPayType);
	}

	/** status: 1 成功, 2 失败, 3 取消(303) */
	public static void onPayEndEvent(int pStatus, String pProductId, String pPayType) {
		// The status is logged as given and is not checked against the listed codes.
		Log.i(TAG, "onPayEndEvent status=" + pStatus + " productId=" + pProductId + " payType=" + pPayType);
	}
}
