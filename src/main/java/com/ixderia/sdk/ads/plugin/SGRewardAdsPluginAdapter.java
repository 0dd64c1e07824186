/*
 * Base for rewarded ad plugins: empty lifecycle hooks, a back handler that never consumes the
 * press, an analytics map and an AdsInfo holder. isAdsPrepared is left to subclasses.
 */
package com.ixderia.sdk.ads.plugin;

import com.ixderia.sdk.ads.struct.AdsInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 激励广告
 */
public abstract class SGRewardAdsPluginAdapter implements SGAdsPlugin{

	/**
	 * Protected, so only subclasses and this package can change it; subclasses set it when the ad
	 * is ready.
	 */
	protected boolean mIsPrepared = false;//标志是否广告已准备好
	private Map<String, String> mAnalyseData = new HashMap<String, String>();
	// 广告配置信息
	private AdsInfo adsInfo;
	
	@Override
	public boolean onBackPressed() {
		return false;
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
	public void hideAds() {
		
	}
	
	@Override
	public void initAnalyseData() {
		// Clear this before collecting data for a new ad so that earlier keys are dropped.
		mAnalyseData.clear();
	}

	@Override
	public void addOneAnalyseData(String key, String value) {
		mAnalyseData.put(key, value);
	}

	@Override
	public String getOneAnalyseData(String key) {
		// Returns null if the key is missing.
		return mAnalyseData.get(key);
	}

	@Override
	public void setAdsInfo(AdsInfo adsInfo) {
		this.adsInfo = adsInfo;
	}
	
	@Override
	public AdsInfo getAdsInfo(){
		return this.adsInfo;
	}

}
