/*
 * Reads this package's version name.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;

public class AppInfoUtil {

	/** null when unknown */
	public static String getVersionName(Context pContext) {
		// Any failure, including an unknown package, is printed and swallowed.
		try {
			return pContext.getPackageManager()
					.getPackageInfo(pContext.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
