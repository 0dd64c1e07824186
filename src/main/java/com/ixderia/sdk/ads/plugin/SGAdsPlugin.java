/*
 * Contract each ad plug-in fulfils: setup in the application or the activity with a listener,
 * load, show and hide, lifecycle forwarding, and a string key-value store of analytics data such
 * as the scene name SGAdsProxy reads.
 */
package com.ixderia.sdk.ads.plugin;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.struct.AdsInfo;

/**
 * Description: 广告插件接口, one plug-in per ads type of a network
 */
public interface SGAdsPlugin {

	void initPluginInApplication(SGAdsListener listener);

	void initPluginInActivity(SGAdsListener listener);

	void loadAds();

	String showAds();

	void hideAds();

	boolean isAdsPrepared();

	boolean isSupportMethod(String methodName);

	boolean onBackPressed();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void initAnalyseData();

	void addOneAnalyseData(String key, String value);

	String getOneAnalyseData(String key);

	void setAdsInfo(AdsInfo adsInfo);

	AdsInfo getAdsInfo();
}
