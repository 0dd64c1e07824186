/*
 * Singleton that passes exit and more-games requests straight to SMSSdk; pauseGame only logs a
 * line and opens nothing.
 */
package com.soul.sdk.plugin.user;

import android.app.Activity;

import com.ixderia.sms.SMSSdk;
import com.soul.sdk.utils.SGDebug;

import java.util.Map;

public class UserProxy {

	private static UserProxy mInstance;

	private UserProxy() {
	}

	public static synchronized UserProxy getInstance() {
		if (null == mInstance) {
			mInstance = new UserProxy();
		}
		return mInstance;
	}

	public void exit(Activity pActivity, Map<String, String> pParams,
			IExitListener pExitListener) {
		// The listener goes to SMSSdk unwrapped, so SMSSdk alone decides when onExit runs.
		SMSSdk.getInstance().exit(pActivity, pParams, pExitListener);
	}

	public void moreGame(Activity pActivity) {
		SMSSdk.getInstance().moreGame(pActivity);
	}

	/**
	 * 本产品的渠道都没有暂停页面
	 */
	public void pauseGame(Activity pActivity) {
		SGDebug.print_d(this, "pauseGame: no channel has a pause page");
	}
}
