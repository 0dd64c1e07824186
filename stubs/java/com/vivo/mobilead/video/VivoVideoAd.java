// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.manager.VivoAdManager;

/** loadAd(): onAdLoad(response) (or onAdFailed) on the main looper. */
public class VivoVideoAd {

	private final String mPosId;
	private final VideoAdListener mListener;
	private final ActivityBridge mActivityBridge = new ActivityBridge();

	public VivoVideoAd(Activity pActivity, VideoAdParams pParams, VideoAdListener pListener) {
		mPosId = pParams.getPosId();
		mListener = pListener;
	}

	public void loadAd() {
		VivoAdManager.post(new Runnable() {
			@Override
			public void run() {
				if (VivoAdManager.isBadPosId(mPosId)) {
					mListener.onAdFailed("invalid video pos id");
				} else {
					mListener.onAdLoad(new VideoAdResponse(mListener));
				}
			}
		});
	}

	public ActivityBridge getActivityBridge() {
		return mActivityBridge;
	}
}
