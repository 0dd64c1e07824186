// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/** load(): ready (or failed); showAd() once ready: show then closed; all on the main looper. */
public class VivoInterstitialAd {

	private final String mPosId;
	private final IAdListener mListener;
	private boolean mReady;

	public VivoInterstitialAd(Activity pActivity, InterstitialAdParams pParams, IAdListener pListener) {
		mPosId = pParams.getPosId();
		mListener = pListener;
	}

	public void load() {
		VivoAdManager.post(new Runnable() {
			@Override
			public void run() {
				if (VivoAdManager.isBadPosId(mPosId)) {
					mListener.onAdFailed(new VivoAdError(402, "invalid interstitial pos id"));
				} else {
					mReady = true;
					mListener.onAdReady();
				}
			}
		});
	}

	public void showAd() {
		if (!mReady) {
			return;
		}
		mReady = false;
		VivoAdManager.post(new Runnable() {
			@Override
			public void run() {
				mListener.onAdShow();
				mListener.onAdClosed();
			}
		});
	}
}
