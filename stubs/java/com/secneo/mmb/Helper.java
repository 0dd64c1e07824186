/*
 * Stand-in for secneo's com.secneo.mmb.Helper, the loader that China Mobile's MM billing SDK
 * needs installed first. It only records the install.
 */
package com.secneo.mmb;

import android.content.Context;
import android.util.Log;

public final class Helper {

	private static int sInstallCount = 0;

	private Helper() {
	}

	public static synchronized void install(Context pContext) {
		sInstallCount++;
		Log.i("secneo.Helper", "install #" + sInstallCount + " for " + pContext.getPackageName());
	}
}
