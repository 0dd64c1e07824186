/*
 * Log helpers that pass the message through String.valueOf, so a null message logs as "null"; the
 * one-argument forms use tag SGLog.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.util.Log;

public class SGLog {

	private static final String TAG = "SGLog";

	public static boolean isDebug() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	public static void i(String pMsg) { Log.i(TAG, String.valueOf(pMsg)); }
	public static void e(String pMsg) { Log.e(TAG, String.valueOf(pMsg)); }

	public static void i(String pTag, String pMsg) { Log.i(pTag, String.valueOf(pMsg)); }
	public static void e(String pTag, String pMsg) { Log.e(pTag, String.valueOf(pMsg)); }
}
