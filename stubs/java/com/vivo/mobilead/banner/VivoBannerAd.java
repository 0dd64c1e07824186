// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/** Loads at once: ready then show (or failed) on the main looper; the view is a placeholder. */
public class VivoBannerAd {

	private final IAdListener mListener;
	private View mAdView;
	private boolean mDestroyed;

	public VivoBannerAd(Activity pActivity, BannerAdParams pParams, IAdListener pListener) {
		mListener = pListener;
		final boolean aFailed = VivoAdManager.isBadPosId(pParams.getPosId());
		if (!aFailed) {
			mAdView = VivoAdManager.placeholder(pActivity);
		}
		VivoAdManager.post(new Runnable() {
			@Override
			public void run() {
				if (mDestroyed) {
					return;
				}
				if (aFailed) {
					mListener.onAdFailed(new VivoAdError(402, "invalid banner pos id"));
				} else {
					mListener.onAdReady();
					mListener.onAdShow();
				}
			}
		});
	}

	public void setRefresh(int pSeconds) {
	}

	public View getAdView() {
		return mAdView;
	}

	public void destroy() {
		mDestroyed = true;
		mAdView = null;
	}
}
