/*
 * Shows a short toast from any thread.
 */
package com.soul.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

	public static void showShort(final Context pContext, final String pMsg) {
		// A null context shows nothing, whatever the thread.
		if (pContext == null) {
			return;
		}
		// Toast 只能在主线程创建
		if (Looper.myLooper() != Looper.getMainLooper()) {
			// From a background thread it re-posts itself to the main looper, where the same check
			// then passes and the toast is shown.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showShort(pContext, pMsg);
				}
			});
			return;
		}
		Toast.makeText(pContext, pMsg, Toast.LENGTH_SHORT).show();
	}
}
