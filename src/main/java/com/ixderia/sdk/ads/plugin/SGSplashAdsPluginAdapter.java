/*
 * Base for splash ad plugins: empty lifecycle hooks, a back handler that never consumes the press,
 * an analytics map and an AdsInfo holder. It has no prepared flag, so subclasses implement
 * isAdsPrepared and also getSplashClass.
 */
package com.ixderia.sdk.ads.plugin;

import com.ixderia.sdk.ads.struct.AdsInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 开屏广告插件，作为抽象类使用
 */
public abstract class SGSplashAdsPluginAdapter implements SGAdsPlugin{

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
		// Drops entries from any earlier ad so they do not mix with data for the next one.
		mAnalyseData.clear();
	}

	@Override
	public void addOneAnalyseData(String key, String value) {
		mAnalyseData.put(key, value);
	}

	@Override
	public String getOneAnalyseData(String key) {
		// Null when absent.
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

	/**
	 * 获取开屏类名
	 * @return String
	 */
	public abstract String getSplashClass();
}
