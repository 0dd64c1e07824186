// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/** loadAd(): a placeholder "AD" view in the container, present then dismissed (or onNoAD) on the main looper. */
public class VivoSplashAd {

	private final Activity mActivity;
	private final ViewGroup mContainer;
	private final String mPosId;
	private final SplashAdListener mListener;

	public VivoSplashAd(Activity pActivity, ViewGroup pContainer, SplashAdParams pParams, SplashAdListener pListener) {
		mActivity = pActivity;
		mContainer = pContainer;
		mPosId = pParams.getPosId();
		mListener = pListener;
	}

	public void loadAd() {
		VivoAdManager.post(new Runnable() {
			@Override
			public void run() {
				if (VivoAdManager.isBadPosId(mPosId)) {
					mListener.onNoAD(new VivoAdError(402, "invalid splash pos id"));
					return;
				}
				mContainer.addView(VivoAdManager.placeholder(mActivity));
				mListener.onADPresent();
				mListener.onADDismissed();
			}
		});
	}
}
