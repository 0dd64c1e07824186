/*
 * Shows a vivo banner ad inside a fixed-size container laid over the current activity's content.
 * initPluginInActivity must run first: it stores the listener, initializes the vivo ad manager
 * with the app id and creates the container that showAds later fills. Each showAds call reports
 * two analytics events, destroys any previous banner and builds a fresh one whose view replaces
 * the container's children. The SDK's callbacks go to the shared listener, and hideAds or
 * onDestroy empty the container and destroy the banner.
 */
package com.ixderia.sdk.ads.vivoofficial;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGBannerAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.util.Arrays;
import com.ixderia.sdk.ads.vivoofficial.tools.DensityUtil;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

import java.util.HashMap;
import java.util.Map;

public class VivoOfficialBannersAdsPlugin extends SGBannerAdsPluginAdapter {

	private VivoBannerAd mBannerAd;
	private FrameLayout  mFrameLayout;
	private FrameLayout.LayoutParams containerParam;
	
	private String[] supportedMethods = {"initBanner","loadBanner","showBanner","hideBanner","onDestroy"};

	private SGAdsListener sgAdsListener = null;
	private String mAppId = null;
	private String mPosId = null;
	private View bannerView = null;

	public VivoOfficialBannersAdsPlugin()
	{
		// Both ids are read from the proxy's configuration; a missing value falls back to "0" and
		// is logged, so the fields are never null after construction.
		mAppId = SGAdsProxy.getInstance().getString("banners_38");
		mPosId = SGAdsProxy.getInstance().getString("banners_38_AdsID");
    	
    	if(mAppId == null)
    	{
    		mAppId = "0";
    		SGLog.e(AnalyseConstant.SGADSLOGTAG,"VivoOfficialBannersAdsPlugin::VivoOfficialBannersAdsPlugin() , mAppId is null");
    	}
    	
    	if(mPosId == null)
    	{
    		mPosId = "0";
    		SGLog.e(AnalyseConstant.SGADSLOGTAG,"VivoOfficialBannersAdsPlugin::VivoOfficialBannersAdsPlugin() , mPosId is null");
    	}

	}

	@Override
	public void initPluginInApplication(SGAdsListener listener) {
	}

	@Override
	public void initPluginInActivity(SGAdsListener listener) {
		sgAdsListener = listener;

		VivoAdManager.getInstance().init(SGAdsProxy.getInstance().getActivity(),mAppId);

		mFrameLayout = new FrameLayout(SGAdsProxy.getInstance().getActivity());

		// The container is 320 by 50 dp converted to pixels for this screen's density; landscape
		// pins it top centre, portrait bottom centre, and any other orientation keeps the default
		// gravity.
		containerParam = new FrameLayout.LayoutParams(DensityUtil.dp2px(SGAdsProxy.getInstance().getActivity(), 320), DensityUtil.dp2px(SGAdsProxy.getInstance().getActivity(), 50));
		if (SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			//横屏
			containerParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		}
		else if (SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			//竖屏
			containerParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		}
		// addContentView layers the container over the existing layout instead of replacing it.
		SGAdsProxy.getInstance().getActivity().addContentView(mFrameLayout, containerParam);
		
	}

	@Override
	public void onDestroy() {
		// onDestroy reuses hideAds, so the banner is destroyed and the container emptied, but the
		// container itself stays in the activity.
		hideAds();
	}

	@Override
	public void loadAds() {

		
	}
	
	/**
	 * Called only from showAds under its lock, and it needs initPluginInActivity to have run
	 * because mFrameLayout and sgAdsListener are used directly.
	 */
	private void loadBannerAd()
	{
		// Both reports are sent on each show before the banner is built, so they count attempts
		// rather than displays the SDK confirms.
		Map<String, String> properties = new HashMap<String, String>();
		properties.put(AnalyseConstant.ADS_NETTYPE, SGAdsProxy.ADS_ID_VIVO);
		properties.put(AnalyseConstant.ADS_TYPENAME, "banners");
		SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, properties);

		Map<String, String> propertiesShow = new HashMap<String, String>();
		propertiesShow.put(AnalyseConstant.ADS_NETTYPE, SGAdsProxy.ADS_ID_VIVO);
		propertiesShow.put(AnalyseConstant.ADS_TYPENAME, "banners");
		SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UEMNG_SHOWADS, null, propertiesShow);


		// The previous banner is destroyed before a new one is made so only one SDK banner stays
		// alive.
		if(mBannerAd != null)
		{
			mBannerAd.destroy();
			mBannerAd = null;
		}

		BannerAdParams.Builder bannerAdParamBuilder = new BannerAdParams.Builder(mPosId);
		mBannerAd = new VivoBannerAd(SGAdsProxy.getInstance().getActivity(), bannerAdParamBuilder.build(), vivoAdListener);
		mBannerAd.setRefresh(15);
		bannerView = mBannerAd.getAdView();

		// getAdView may return null; the container then keeps whatever it already held.
		if (bannerView != null) {
			mFrameLayout.removeAllViews();
			mFrameLayout.addView(bannerView);
		}
	}
	
	@Override
	public String showAds() {
		// Locks on the plugin so two concurrent showAds calls cannot interleave destroying and
		// rebuilding mBannerAd.
		synchronized(this)
		{
			loadBannerAd();
		}
		return "";
	}
	
	@Override
	public void hideAds() {
		// The null check lets hideAds run before initPluginInActivity has created the container.
		if(mFrameLayout != null)
			mFrameLayout.removeAllViews();
		bannerView = null;
		if(mBannerAd != null)
		{
			mBannerAd.destroy();
			mBannerAd = null;
		}
		
	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public boolean isAdsPrepared() {
		// Always reports ready, since the banner is requested on demand in showAds.
		return true;
	}


	/**
	 * Each callback forwards to sgAdsListener, set in initPluginInActivity; every SDK error is
	 * reported as onPreparedFailed(0).
	 */
	private IAdListener vivoAdListener = new IAdListener() {
		@Override
		public void onAdShow() {
			sgAdsListener.onExposure();
		}

		@Override
		public void onAdReady() {
			sgAdsListener.onPrepared();
		}

		@Override
		public void onAdFailed(VivoAdError error) {
			sgAdsListener.onPreparedFailed(0);
		}

		@Override
		public void onAdClosed() {
			sgAdsListener.onClosed();
			// On close the references are dropped, so the next showAds starts from a new banner.
			mBannerAd = null;
			bannerView = null;
		}

		@Override
		public void onAdClick() {
			sgAdsListener.onClicked();
		}
	};

}
