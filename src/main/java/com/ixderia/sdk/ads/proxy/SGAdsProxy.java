/*
 * Singleton that builds one vivo plug-in per configured ad type and relays their events. init
 * stores the activity and the "ads" config, then on the UI thread destroys earlier plug-ins and
 * creates, initialises and registers a plug-in for each type whose "<type>_38" entry is non-empty.
 * A splash adapter also starts its splash activity. Failed loads, exposures and rewards reach the
 * SGAdsManagerListener with the plug-in's scene name; other events are only logged.
 */
package com.ixderia.sdk.ads.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.listener.SGAdsManagerListener;
import com.ixderia.sdk.ads.plugin.SGAdsPlugin;
import com.ixderia.sdk.ads.plugin.SGSplashAdsPluginAdapter;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.vivoofficial.VivoOfficialBannersAdsPlugin;
import com.ixderia.sdk.ads.vivoofficial.VivoOfficialInterstitialAdsPlugin;
import com.ixderia.sdk.ads.vivoofficial.VivoOfficialMediaAdsPlugin;
import com.ixderia.sdk.ads.vivoofficial.VivoOfficialSplashAdsPlugin;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.soul.sdk.SGProxy;
import com.soul.sdk.utils.json.KJSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 广告插件管理: creates the plug-in of every ads type configured for network "38"
 * (vivo) and forwards their events to the SGAdsManagerListener.
 */
public class SGAdsProxy {

	/**
	 * Network id appended to each config key, e.g. "banners" + "_" + "38" gives "banners_38"; it
	 * is also passed to the manager listener as the network.
	 */
	public static final String ADS_ID_VIVO = "38";
	/**
	 * Order in which plug-ins are created; a type missing from this list is never built.
	 */
	private static final String[] TYPES = {"banners", "inters", "videos", "splash"};

	private static SGAdsProxy mInstance;

	private Activity mActivity;
	private KJSONObject mAdsJSON;
	/**
	 * Keyed by type name and guarded by this instance's lock in createPlugins and getPlugin.
	 */
	private Map<String, SGAdsPlugin> mPlugins = new HashMap<String, SGAdsPlugin>();

	public static synchronized SGAdsProxy getInstance() {
		if (mInstance == null) {
			mInstance = new SGAdsProxy();
		}
		return mInstance;
	}

	/**
	 * May be called again with another activity: the plug-ins are then rebuilt for it.
	 */
	public void init(final Activity pActivity, final SGAdsManagerListener pListener) {
		mActivity = pActivity;
		KJSONObject aParams = SGProxy.getInstance().getSDKParamsJSON(pActivity);
		// The config is stored before the UI-thread task is posted, so createPlugins and later
		// getString calls see this activity's params; with no SDK params it stays null and no
		// plug-in is built.
		mAdsJSON = aParams == null ? null : aParams.getJSONObject("ads");
		// The plug-ins add views to the activity, so they are built on its UI thread.
		pActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				createPlugins(pActivity, pListener);
			}
		});
	}

	private synchronized void createPlugins(Activity pActivity, SGAdsManagerListener pListener) {
		// Old plug-ins are hidden and destroyed before the map is cleared, so a repeated init
		// leaves none from the earlier activity registered.
		for (SGAdsPlugin aOld : mPlugins.values()) {
			aOld.hideAds();
			aOld.onDestroy();
		}
		mPlugins.clear();

		for (String aType : TYPES) {
			// A non-empty value for "<type>_38", e.g. "videos_38", switches a type on; null or ""
			// skips it.
			if (TextUtils.isEmpty(getString(aType + "_" + ADS_ID_VIVO))) {
				continue;
			}
			SGAdsPlugin aPlugin = createPlugin(aType);
			SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsProxy::init() , " + aType + " -> " + aPlugin.getClass().getSimpleName());
			// The listener is bound to this type and plug-in, so each relayed event carries the
			// right type and scene.
			aPlugin.initPluginInActivity(createListener(aType, aPlugin, pListener));
			mPlugins.put(aType, aPlugin);

			if (aPlugin instanceof SGSplashAdsPluginAdapter) {
				startSplash(pActivity, ((SGSplashAdsPluginAdapter) aPlugin).getSplashClass());
			}
		}
	}

	/**
	 * Any type other than the first three, "splash" included, yields the splash plug-in.
	 */
	private SGAdsPlugin createPlugin(String pType) {
		if ("banners".equals(pType)) {
			return new VivoOfficialBannersAdsPlugin();
		} else if ("inters".equals(pType)) {
			return new VivoOfficialInterstitialAdsPlugin();
		} else if ("videos".equals(pType)) {
			return new VivoOfficialMediaAdsPlugin();
		}
		return new VivoOfficialSplashAdsPlugin();
	}

	/**
	 * An unknown class or a failed start is logged and otherwise ignored, so the setup loop
	 * carries on.
	 */
	private void startSplash(Activity pActivity, String pSplashClass) {
		try {
			Intent aIntent = new Intent();
			aIntent.setClassName(pActivity, pSplashClass);
			pActivity.startActivity(aIntent);
		} catch (Exception e) {
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsProxy::startSplash() , " + pSplashClass + " : " + e);
		}
	}

	private SGAdsListener createListener(final String pType, final SGAdsPlugin pPlugin, final SGAdsManagerListener pListener) {
		return new SGAdsListener() {
			@Override
			public void onPrepared() {
				SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsProxy " + pType + " onPrepared");
			}

			@Override
			public void onPreparedFailed(int pErrorCode) {
				SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsProxy " + pType + " onPreparedFailed " + pErrorCode);
				// pListener may be null; then only the log line remains.
				if (pListener != null) {
					pListener.onPreparedFailed(pType, ADS_ID_VIVO, "", extras());
				}
			}

			@Override
			public void onExposure() {
				SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsProxy " + pType + " onExposure");
				if (pListener != null) {
					pListener.onExposure(pType, ADS_ID_VIVO, "", extras());
				}
			}

			@Override
			public void onClosed() {
				SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsProxy " + pType + " onClosed");
			}

			@Override
			public void onClicked() {
				SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsProxy " + pType + " onClicked");
			}

			@Override
			public void onIncentived() {
				SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsProxy " + pType + " onIncentived");
				if (pListener != null) {
					pListener.onIncentived(pType, ADS_ID_VIVO, "", extras());
				}
			}

			// Built fresh for each event, so the scene name is the one the plug-in holds at event
			// time.
			private Bundle extras() {
				Bundle aExtras = new Bundle();
				aExtras.putString(AnalyseConstant.SENCES_NAME, pPlugin.getOneAnalyseData(AnalyseConstant.SENCES_NAME));
				return aExtras;
			}
		};
	}

	public Activity getActivity() {
		return mActivity;
	}

	/**
	 * 广告配置 ("ads" of the SDK params); null when missing
	 */
	public String getString(String pKey) {
		return mAdsJSON == null ? null : mAdsJSON.getString(pKey);
	}

	/**
	 * 当前类型的广告插件; null when the type is not configured
	 */
	public synchronized SGAdsPlugin getPlugin(String pType) {
		// Returns null for unconfigured types, and for every type until the UI-thread part of init
		// has run.
		return mPlugins.get(pType);
	}

	/**
	 * 广告统计: the analytics service is not part of this product, the event is logged.
	 */
	public void reportAnalyse(String pEvent, String pUmengEvent, String pScene, Map<String, String> pProperties) {
		SGLog.i(AnalyseConstant.SGADSLOGTAG, "reportAnalyse " + pEvent + " (" + pUmengEvent + ") scene=" + pScene + " " + pProperties);
	}
}
