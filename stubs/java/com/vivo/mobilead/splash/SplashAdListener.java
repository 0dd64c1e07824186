// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.VivoAdError;

public interface SplashAdListener {

	void onADPresent();

	void onADDismissed();

	void onNoAD(VivoAdError error);
}
