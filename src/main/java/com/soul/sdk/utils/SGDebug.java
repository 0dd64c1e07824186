/*
 * Static logging helpers that all go through one method, which picks the tag and priority; the
 * print_ variants are aliases of the short ones.
 */
package com.soul.sdk.utils;

import android.util.Log;

/**
 * android.util.Log 的封装；tag 为 String 时原样使用，否则取其类名。
 */
public class SGDebug {

	private static final String TAG = "SGDebug";

	private static void log(int pPriority, Object pTag, String pMsg) {
		// A null tag object falls back to "SGDebug".
		String tag = TAG;
		if (pTag instanceof String) {
			tag = (String) pTag;
		} else if (pTag != null) {
			// An anonymous class has an empty simple name, so it falls back to the full binary
			// name, for example com.soul.sdk.SGProxy$1.
			tag = pTag.getClass().getSimpleName();
			if (tag.length() == 0) {
				tag = pTag.getClass().getName();
			}
		}
		// String.valueOf turns a null message into "null" instead of handing Log a null text.
		Log.println(pPriority, tag, String.valueOf(pMsg));
	}

	/**
	 * The single-argument overloads log under the default tag.
	 */
	public static void d(String pMsg) { log(Log.DEBUG, null, pMsg); }
	public static void i(String pMsg) { log(Log.INFO, null, pMsg); }
	public static void v(String pMsg) { log(Log.VERBOSE, null, pMsg); }

	public static void d(Object pTag, String pMsg) { log(Log.DEBUG, pTag, pMsg); }
	public static void i(Object pTag, String pMsg) { log(Log.INFO, pTag, pMsg); }
	public static void v(Object pTag, String pMsg) { log(Log.VERBOSE, pTag, pMsg); }
	public static void w(Object pTag, String pMsg) { log(Log.WARN, pTag, pMsg); }
	public static void e(Object pTag, String pMsg) { log(Log.ERROR, pTag, pMsg); }

	public static void print_d(String pMsg) { d(pMsg); }
	public static void print_i(String pMsg) { i(pMsg); }
	public static void print_v(String pMsg) { v(pMsg); }
	/**
	 * There is no w(String) overload, so the tag-less warning and error variants call log
	 * directly.
	 */
	public static void print_w(String pMsg) { log(Log.WARN, null, pMsg); }
	public static void print_e(String pMsg) { log(Log.ERROR, null, pMsg); }

	public static void print_d(Object pTag, String pMsg) { d(pTag, pMsg); }
	public static void print_w(Object pTag, String pMsg) { w(pTag, pMsg); }
	public static void print_e(Object pTag, String pMsg) { e(pTag, pMsg); }
}
