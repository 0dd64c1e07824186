/*
 * Loads a vivo rewarded video ad ahead of time and plays it when asked, relaying the video
 * callbacks to the shared listener. initPluginInActivity must run first: it stores the listener,
 * builds the callback object and starts the first load. A successful load stores the
 * VideoAdResponse, which serves as the ready flag for showAds, isAdsPrepared and onBackPressed;
 * network errors, playback errors and closes clear it. showAds plays the stored response and
 * captures the activity bridge that onBackPressed forwards to during playback.
 */
package com.ixderia.sdk.ads.vivoofficial;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGMediaAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.util.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class VivoOfficialMediaAdsPlugin extends SGMediaAdsPluginAdapter {

	private String[] supportedMethods = {"initAds","loadAds","showAds","isAdsPrepared","onDestroy","onBackPressed"};

	private VivoVideoAd vivoVideoAD;
	private VideoAdResponse vivoVideoADResponse;
	private VideoAdListener vivoVideoAdListener;
	private SGAdsListener sgAdsListener;

	private String mAppId = null;
	private String mMediaPosId = null;

	public VivoOfficialMediaAdsPlugin()
	{
		// A missing configuration key becomes "0" and is logged.
		mAppId = SGAdsProxy.getInstance().getString("videos_38");
		mMediaPosId = SGAdsProxy.getInstance().getString("videos_38_AdsID");
    	
    	if(mAppId == null)
    	{
    		mAppId = "0";
    		SGLog.e(AnalyseConstant.SGADSLOGTAG,"VivoOfficialMediaAdsPlugin::VivoOfficialMediaAdsPlugin() , mAppId is null");
    	}
    	
    	if(mMediaPosId == null)
    	{
    		mMediaPosId = "0";
    		SGLog.e(AnalyseConstant.SGADSLOGTAG,"VivoOfficialMediaAdsPlugin::VivoOfficialMediaAdsPlugin() , mMediaPosId is null");
    	}

	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void initPluginInApplication(SGAdsListener listener) {
	}

	@Override
	public void initPluginInActivity(SGAdsListener listener) {

		sgAdsListener = listener;

		// Every failure path calls onPreparedFailed(0); network and playback errors also clear the
		// stored response, while onAdFailed, onFrequency and onRequestLimit leave it as it was.
		vivoVideoAdListener = new VideoAdListener() {
			@Override
			public void onAdFailed(String s) {
				SGLog.e("VivoOfficialMediaAdsPlugin.VideoAdListener.onAdFailed:"+s);
				sgAdsListener.onPreparedFailed(0);
			}

			@Override
			public void onAdLoad(VideoAdResponse videoADResponse) {
				vivoVideoADResponse = videoADResponse;
				sgAdsListener.onPrepared();
			}

			@Override
			public void onFrequency() {
				SGLog.e("VivoOfficialMediaAdsPlugin.VideoAdListener.onFrequency:广告过于频繁");
				sgAdsListener.onPreparedFailed(0);
			}

			@Override
			public void onNetError(String s) {
				SGLog.e("VivoOfficialMediaAdsPlugin.VideoAdListener.onNetError:"+s);
				vivoVideoADResponse = null;
				sgAdsListener.onPreparedFailed(0);
			}

			// Both close paths drop the response and the bridge, so the next isAdsPrepared or
			// showAds starts a fresh load.
			@Override
			public void onVideoClose(int i) {
				vivoVideoADResponse = null;
				mActivityBridge = null;
				sgAdsListener.onClosed();
			}

			@Override
			public void onVideoCompletion() {
				// Completion is the reward point: onIncentived fires here, separately from the
				// close callback.
				sgAdsListener.onIncentived();
			}

			@Override
			public void onVideoError(String s) {
				SGLog.e("VivoOfficialMediaAdsPlugin.VideoAdListener.onVideoError:"+s);
				vivoVideoADResponse = null;
				sgAdsListener.onPreparedFailed(0);
			}

			@Override
			public void onVideoStart() {
				sgAdsListener.onExposure();
			}

			@Override
			public void onVideoCloseAfterComplete() {
				vivoVideoADResponse = null;
				mActivityBridge = null;
				sgAdsListener.onClosed();
			}

			@Override
			public void onRequestLimit() {
				SGLog.e("VivoOfficialMediaAdsPlugin.VideoAdListener.onRequestLimit()");
				sgAdsListener.onPreparedFailed(0);
			}
		};

		// The first load starts as soon as the callback object exists, because loadAds hands it to
		// the new VivoVideoAd.
		loadAds();
	}

	@Override
	public void loadAds() {

		// Each call builds a new VivoVideoAd and replaces the field, so the bridge taken in
		// showAds comes from the most recent one.
		VideoAdParams.Builder vBuilder = new VideoAdParams.Builder(mMediaPosId);

		vivoVideoAD = new VivoVideoAd(SGAdsProxy.getInstance().getActivity(),vBuilder.build(),vivoVideoAdListener);

		vivoVideoAD.loadAd();
	}
	
	@Override
	public String showAds() {
		if(vivoVideoADResponse != null){
			// The bridge is fetched before playVideoAD so back presses during playback can reach
			// the video.
			setActivityBridge(vivoVideoAD);

			vivoVideoADResponse.playVideoAD(SGAdsProxy.getInstance().getActivity());
		}
		else
		{
			// With no response ready, a new load is started and the caller is told at once that
			// showing failed.
			loadAds();
			sgAdsListener.onPreparedFailed(0);
		}
		return "";
	}
	
	@Override
	public boolean isAdsPrepared() {
		boolean result = false;
		
		if(vivoVideoADResponse != null)
		{
			result = true;
		}
		else
		{
			// Checking readiness has a side effect: when nothing is loaded it starts a new load
			// and returns false, so the caller must ask again later.
			loadAds();
		}
		
		return result;
	}
	
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	private  ActivityBridge mActivityBridge;

	/**
	 * 设置ActivityBridge
	 * @param vivoVideoAD
	 */
	private void setActivityBridge(final VivoVideoAd vivoVideoAD){
		mActivityBridge = vivoVideoAD.getActivityBridge();
	}
	@Override
	public boolean onBackPressed() {
		// The bridge, when set, gets the press first; the method then returns true while a
		// response is held, consuming the back press.
		if(mActivityBridge != null)
		mActivityBridge.onBackPressed();
		if(vivoVideoADResponse != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
