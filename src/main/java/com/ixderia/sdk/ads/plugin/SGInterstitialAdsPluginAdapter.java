/*
 * Base for interstitial ad plugins, with empty lifecycle hooks, a prepared flag, an analytics map
 * and an AdsInfo holder. Unlike the banner base, it leaves onBackPressed to subclasses.
 */
package com.ixderia.sdk.ads.plugin;

import com.ixderia.sdk.ads.struct.AdsInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 插屏广告联运商，这个作为抽象类使用
 */
public abstract class SGInterstitialAdsPluginAdapter implements SGAdsPlugin {
	/**
	 * isAdsPrepared reports this flag as is; subclasses set it after loading.
	 */
	public boolean mIsPrepared = false;//标志是否广告已准备好
	Map<String, String> mAnalyseData = new HashMap<String, String>();
	// 广告配置信息
	private AdsInfo adsInfo;
	
	@Override
	public void hideAds() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onStop() {
		
	}
	
	@Override
	public boolean isAdsPrepared() {
		return mIsPrepared;
	}
	
	@Override
	public void initAnalyseData() {
		// Call this before collecting data for a new ad, or old keys remain.
		mAnalyseData.clear();
	}

	@Override
	public void addOneAnalyseData(String key, String value) {
		mAnalyseData.put(key, value);
	}

	@Override
	public String getOneAnalyseData(String key) {
		// Gives null for absent keys.
		return mAnalyseData.get(key);
	}

	@Override
	public void setAdsInfo(AdsInfo adsInfo) {
		this.adsInfo = adsInfo;
	}

	@Override
	public AdsInfo getAdsInfo() {
		return this.adsInfo;
	}
}
