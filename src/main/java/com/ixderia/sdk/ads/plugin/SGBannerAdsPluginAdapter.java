/*
 * Base for banner ad plugins. It supplies do-nothing lifecycle hooks, a back-press handler that
 * never consumes the event, a prepared flag, a key/value analytics map and an AdsInfo holder.
 * Subclasses implement the rest of SGAdsPlugin.
 */
package com.ixderia.sdk.ads.plugin;

import com.ixderia.sdk.ads.struct.AdsInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: banner插件，预留的空接口，都不做实现，当做抽象类用
 */
public abstract class SGBannerAdsPluginAdapter implements SGAdsPlugin{
	/**
	 * isAdsPrepared just reports this flag, so subclasses must set it once their ad is ready.
	 */
	public boolean mIsPrepared = false;
	Map<String, String> mAnalyseData = new HashMap<String, String>();
	// 广告配置信息
	private AdsInfo adsInfo;

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void hideAds() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onPause() {
	}

	@Override
	public boolean isAdsPrepared() {
		return mIsPrepared;
	}

	@Override
	public void initAnalyseData() {
		// Clears earlier entries so data from a previous ad does not carry into the next one.
		mAnalyseData.clear();
	}

	@Override
	public void addOneAnalyseData(String key, String value) {
		mAnalyseData.put(key, value);
	}

	@Override
	public String getOneAnalyseData(String key) {
		// Returns null for a key that was never added.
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
