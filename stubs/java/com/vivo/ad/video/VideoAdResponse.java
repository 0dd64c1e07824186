// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.ad.video;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;

/** playVideoAD(): start, completion, close-after-complete on the main looper. */
public class VideoAdResponse {

	private final VideoAdListener mListener;

	public VideoAdResponse(VideoAdListener pListener) {
		mListener = pListener;
	}

	public void playVideoAD(Activity pActivity) {
		VivoAdManager.post(new Runnable() {
			@Override
			public void run() {
				mListener.onVideoStart();
				mListener.onVideoCompletion();
				mListener.onVideoCloseAfterComplete();
			}
		});
	}
}
