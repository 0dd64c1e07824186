/*
 * Base for video ad plugins. It offers empty lifecycle hooks, a back handler that never consumes
 * the press, an analytics map and an AdsInfo holder.
 */
package com.ixderia.sdk.ads.plugin;

import com.ixderia.sdk.ads.struct.AdsInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 视频广告插件空接口，作为抽象类使用
 */
public abstract class SGMediaAdsPluginAdapter implements SGAdsPlugin {

	/**
	 * No method here reads this flag; isAdsPrepared is left to subclasses.
	 */
	public boolean mIsPrepared = false;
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
	public boolean onBackPressed() {
		return false;
	}
	
	@Override
	public void initAnalyseData() {
		// Empties the map so entries from a previous ad do not leak into the next report.
		mAnalyseData.clear();
	}

	@Override
	public void addOneAnalyseData(String key, String value) {
		mAnalyseData.put(key, value);
	}

	@Override
	public String getOneAnalyseData(String key) {
		// Null when the key is absent.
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
