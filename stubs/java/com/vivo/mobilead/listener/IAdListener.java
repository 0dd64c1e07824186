// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {

	void onAdShow();

	void onAdReady();

	void onAdFailed(VivoAdError error);

	void onAdClosed();

	void onAdClick();
}
