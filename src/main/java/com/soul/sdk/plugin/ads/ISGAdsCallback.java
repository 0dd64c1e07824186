package com.soul.sdk.plugin.ads;

import android.os.Bundle;

/**
 * 带场景广告回调: callbackType 1 = incentived, 2 = failed, 3 = exposure.
 * infoBundle carries adsSencesNameKey, adsTypeKey and adsPlatformKey.
 */
public interface ISGAdsCallback {

	/**
	 * May run on the caller's thread: showWithScene reports an unknown scene synchronously.
	 */
	void onCallback(int callbackType, Bundle infoBundle);
}
