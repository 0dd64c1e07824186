/*
 * Base for native (feed) ad plugins. It stores a listener for subclasses, declares abstract click
 * and exposure hooks, and always reports itself as prepared. It also supplies empty lifecycle
 * hooks, an analytics map and an AdsInfo holder, and leaves onBackPressed to subclasses.
 */
package com.ixderia.sdk.ads.plugin;

import com.ixderia.sdk.ads.listener.SGNativeAdsListener;
import com.ixderia.sdk.ads.struct.AdsInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 信息流广告接口定义，这个作为抽像类使用
 */
public abstract class SGNativeAdsPluginAdapter implements SGAdsPlugin {

	private Map<String, String> mAnalyseData = new HashMap<String, String>();
	/**
	 * Stays null until setNativeAdsListener is called, so subclasses must check it before use.
	 */
	protected SGNativeAdsListener mQueryAdsListener = null;
	// 广告配置信息
	private AdsInfo adsInfo;

	public void setNativeAdsListener(SGNativeAdsListener queryAdsListener) {
		this.mQueryAdsListener = queryAdsListener;
	}

	/**
	 * Subclasses report the user's click on the native ad here; exposure has its own hook below.
	 */
	public abstract void onNativeAdsClick();

	public abstract void onNativeAdsExposure();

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
		// Always true, so callers never wait for a native ad to load through this check.
		return true;
	}

	@Override
	public void initAnalyseData() {
		mAnalyseData.clear();
	}

	@Override
	public void addOneAnalyseData(String key, String value) {
		mAnalyseData.put(key, value);
	}

	@Override
	public String getOneAnalyseData(String key) {
		// Null for keys never added.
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
