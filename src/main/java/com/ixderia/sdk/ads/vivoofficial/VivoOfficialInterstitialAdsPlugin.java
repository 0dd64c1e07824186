/*
 * Loads and shows a vivo interstitial ad on each showAds call and relays the SDK's callbacks to
 * the shared listener. initPluginInActivity stores the listener and initializes the vivo ad
 * manager; showAds then reports two analytics events, creates a new interstitial and starts its
 * load. The ad is shown from the onAdReady callback, and the isBeginAds flag set there lets
 * onAdShow report exposure once per shown ad.
 */
package com.ixderia.sdk.ads.vivoofficial;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGInterstitialAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.util.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VADLog;

import java.util.HashMap;
import java.util.Map;

public class VivoOfficialInterstitialAdsPlugin extends SGInterstitialAdsPluginAdapter {
	
	private String[] supportedMethods = {"initAds","loadAds","showAds","isAdsPrepared","onDestroy","onBackPressed"};
	
	private SGAdsListener mListener;
	private String mVivoOfficialAppId = null;
	private String mVivoOfficialIntersPosId = null;

	/**
	 * Set to true just before showAd is called and cleared on the first onAdShow, so repeated show
	 * callbacks do not report exposure again.
	 */
	private boolean isBeginAds ;   //广告是否显示

	private VivoInterstitialAd mVivoInterstialAd;
	
	public VivoOfficialInterstitialAdsPlugin()
	{
		// Both ids come from the proxy's configuration; a missing key becomes "0" and is logged.
		mVivoOfficialAppId = SGAdsProxy.getInstance().getString("inters_38");
		mVivoOfficialIntersPosId = SGAdsProxy.getInstance().getString("inters_38_AdsID");
    	
    	if(mVivoOfficialAppId == null)
    	{
    		mVivoOfficialAppId = "0";
    		SGLog.e(AnalyseConstant.SGADSLOGTAG,"VivoOfficialInterstitialAdsPlugin::VivoOfficialInterstitialAdsPlugin() , mVivoOfficialAppId is null");
    	}
    	
    	if(mVivoOfficialIntersPosId == null)
    	{
    		mVivoOfficialIntersPosId = "0";
    		SGLog.e(AnalyseConstant.SGADSLOGTAG,"VivoOfficialInterstitialAdsPlugin::VivoOfficialInterstitialAdsPlugin() , mVivoOfficialIntersPosId is null");
    	}

	}

	@Override
	public void initPluginInApplication(SGAdsListener listener) {
		
	}

	@Override
	public void initPluginInActivity(SGAdsListener listener) {

		// Full SDK logging is switched on only when the project's log is in debug mode.
		if (SGLog.isDebug()) {
			VADLog.fullLog(true);
		}

		mListener = listener;

		VivoAdManager.getInstance().init(SGAdsProxy.getInstance().getActivity(),mVivoOfficialAppId);

	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void loadAds() {
		
	}

	@Override
	public String showAds() {
		Map<String, String> properties = new HashMap<String, String>();
		properties.put(AnalyseConstant.ADS_NETTYPE, SGAdsProxy.ADS_ID_VIVO);
		properties.put(AnalyseConstant.ADS_TYPENAME, "inters");
		SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, properties);

		Map<String, String> propertiesShow = new HashMap<String, String>();
		propertiesShow.put(AnalyseConstant.ADS_NETTYPE, SGAdsProxy.ADS_ID_VIVO);
		propertiesShow.put(AnalyseConstant.ADS_TYPENAME, "inters");
		// Unlike the begin report, the show report carries the scene name taken from
		// getOneAnalyseData.
		SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UEMNG_SHOWADS, getOneAnalyseData(AnalyseConstant.SENCES_NAME), propertiesShow);

		InterstitialAdParams.Builder iBuilder = new InterstitialAdParams.Builder(mVivoOfficialIntersPosId);

		// A new ad object replaces any earlier one on each call; this field is what onAdReady
		// checks before showing.
		mVivoInterstialAd = new VivoInterstitialAd(SGAdsProxy.getInstance().getActivity(),iBuilder.build(),mAdListener);

		mVivoInterstialAd.load();

		// The outcome of the show arrives later through the listener callbacks, not through this
		// return value.
		return null;
	}

	@Override
	public void hideAds() {
		super.hideAds();
	}

	@Override
	public boolean isAdsPrepared() {
		// Always true, since loading happens inside showAds.
		return true;
	}

	@Override
	public boolean onBackPressed() {
		// Returns false so the back press is not consumed by this plugin.
		return false;
	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	IAdListener mAdListener = new IAdListener() {
		@Override
		public void onAdShow() {
			if (mListener != null && isBeginAds) {
				SGLog.i(AnalyseConstant.SGADSLOGTAG, "sgadslog,VivoInterstitialAdsPlugin::onAdShow()");

				isBeginAds = false;

				mListener.onExposure();
			}

		}

		@Override
		public void onAdReady() {
			// Loading and showing are chained here: readiness at once triggers showAd, and the
			// listener hears onPrepared after the show is requested.
			SGLog.i(AnalyseConstant.SGADSLOGTAG, "sgadslog,VivoInterstitialAdsPlugin::onAdReady()");
			if (mVivoInterstialAd != null) {
				isBeginAds = true;
				mVivoInterstialAd.showAd();
			}

			if (mListener != null) {
				mListener.onPrepared();
			}
		}

		@Override
		public void onAdFailed(VivoAdError error) {
			SGLog.i(AnalyseConstant.SGADSLOGTAG, "sgadslog,VivoInterstitialAdsPlugin::onAdFailed()::"+error);
			if (mListener != null) {
				mListener.onPreparedFailed(0);
			}
		}

		@Override
		public void onAdClosed() {
			SGLog.i(AnalyseConstant.SGADSLOGTAG, "sgadslog,VivoInterstitialAdsPlugin::onAdClosed()");

			if (mListener != null) {
				mListener.onClosed();
				// Closing also sends onIncentived, so callers get a reward event on every close.
				mListener.onIncentived();
			}

		}

		@Override
		public void onAdClick() {

			SGLog.i(AnalyseConstant.SGADSLOGTAG, "sgadslog,VivoInterstitialAdsPlugin::onAdClick()");

			if (mListener != null) {
				mListener.onClicked();
			}
		}
	};
}
