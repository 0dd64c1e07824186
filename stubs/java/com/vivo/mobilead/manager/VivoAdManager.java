// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VivoAdManager {

	private static final VivoAdManager INSTANCE = new VivoAdManager();

	private String mAppId;

	public static VivoAdManager getInstance() {
		return INSTANCE;
	}

	public void init(Context pContext, String pAppId) {
		mAppId = pAppId;
	}

	public String getAppId() {
		return mAppId;
	}

	/** Stand-in helper: an ad whose pos id is empty or "0" fails. */
	public static boolean isBadPosId(String pPosId) {
		return pPosId == null || pPosId.length() == 0 || "0".equals(pPosId);
	}

	/** Stand-in helper: ad events are posted on the main looper. */
	public static void post(Runnable pRunnable) {
		new Handler(Looper.getMainLooper()).post(pRunnable);
	}
}
