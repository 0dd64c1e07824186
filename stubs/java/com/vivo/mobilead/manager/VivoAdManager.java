// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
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

	/** Stand-in helper: an ad whose pos id is empty or "0" fails. */
	public static boolean isBadPosId(String pPosId) {
		return pPosId == null || pPosId.length() == 0 || "0".equals(pPosId);
	}

	/** Stand-in helper: ad events are posted on the main looper. */
	public static void post(Runnable pRunnable) {
		new Handler(Looper.getMainLooper()).post(pRunnable);
	}

	/** Stand-in helper: the ad's view, a grey placeholder with the word AD. */
	public static View placeholder(Context pContext) {
		TextView aView = new TextView(pContext);
		aView.setText("AD");
		aView.setGravity(Gravity.CENTER);
		aView.setTextColor(Color.WHITE);
		aView.setBackgroundColor(Color.GRAY);
		return aView;
	}
}
