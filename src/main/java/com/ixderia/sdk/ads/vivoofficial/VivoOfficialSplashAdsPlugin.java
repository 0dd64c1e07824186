/*
 * Plugs a vivo splash ad into the framework by naming the activity that shows it. The constructor
 * initializes the vivo ad manager with the configured app id, falling back to "0" when the key is
 * missing; the other lifecycle methods do nothing and isAdsPrepared always returns true.
 */
package com.ixderia.sdk.ads.vivoofficial;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGSplashAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.util.Arrays;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoOfficialSplashAdsPlugin extends SGSplashAdsPluginAdapter {
	
	private String[] supportedMethods = {"initAds","loadAds","showAds","isAdsPrepared","onDestroy","onBackPressed"};
	
	public VivoOfficialSplashAdsPlugin()
	{
		String vivoOfficialAppId = SGAdsProxy.getInstance().getString("splash_38");

		if(vivoOfficialAppId == null)
		{
			vivoOfficialAppId = "0";
		}

		VivoAdManager.getInstance().init(SGAdsProxy.getInstance().getActivity(),vivoOfficialAppId);
	}

	@Override
	public void initPluginInApplication(SGAdsListener listener) {
		
	}

	@Override
	public void initPluginInActivity(SGAdsListener listener) {
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void loadAds() {
		
	}



	@Override
	public String showAds() {
		return null;
	}

	@Override
	public boolean isAdsPrepared() {
		return true;
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public String getSplashClass() {
		// The splash screen is handed to the framework as a fully qualified class name string.
		return "com.ixderia.sdk.ads.vivoofficial.activitys.VivoSplashActivity";
	}

}
