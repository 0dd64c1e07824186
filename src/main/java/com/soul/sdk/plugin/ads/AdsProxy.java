/*
 * Shows, hides and checks the readiness of ads by scene name. The "adsScenes" object of the SDK
 * params maps a scene to an ads type, and the type picks the plug-in that SGAdsProxy holds.
 * showWithScene keeps the caller's callback under that type and drives the plug-in on the UI
 * thread. The plug-in's prepared-failed, exposure and incentived events come back through this
 * listener and reach the callback kept for their type. Two scenes of the same type therefore share
 * whichever callback was given last.
 */
package com.soul.sdk.plugin.ads;

import android.app.Activity;
import android.os.Bundle;

import com.ixderia.sdk.ads.listener.SGAdsManagerListener;
import com.ixderia.sdk.ads.plugin.SGAdsPlugin;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.soul.sdk.SGProxy;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.json.KJSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 带场景广告: a scene name (SDK params "adsScenes") selects an ads type, whose
 * plug-in SGAdsProxy holds; the plug-in's events come back to the scene's ISGAdsCallback.
 */
public class AdsProxy implements SGAdsManagerListener {

	/**
	 * Codes passed as callbackType to ISGAdsCallback.onCallback.
	 */
	public static final int CALLBACK_INCENTIVED = 1;
	public static final int CALLBACK_FAILED = 2;
	public static final int CALLBACK_EXPOSURE = 3;

	/**
	 * Keys of the info bundle that each callback receives; callers read them with exactly this
	 * spelling.
	 */
	private static final String KEY_SCENE = "adsSencesNameKey";
	private static final String KEY_TYPE = "adsTypeKey";
	private static final String KEY_PLATFORM = "adsPlatformKey";

	private static AdsProxy mInstance;

	// the last callback given for each ads type
	private Map<String, ISGAdsCallback> mCallbacks = new HashMap<String, ISGAdsCallback>();

	public static synchronized AdsProxy getInstance() {
		if (mInstance == null) {
			mInstance = new AdsProxy();
		}
		return mInstance;
	}

	public void init(Activity pActivity) {
		// Passes this object to SGAdsProxy as its listener, which is how the three overridden
		// events below reach it.
		SGAdsProxy.getInstance().init(pActivity, this);
	}

	public void showWithScene(String pScene, ISGAdsCallback pCallback) {
		String aType = getSceneType(pScene);
		final SGAdsPlugin aPlugin = aType == null ? null : SGAdsProxy.getInstance().getPlugin(aType);
		// An unmapped scene, or a type with no plug-in, fails at once on the caller's thread, and
		// no callback is kept.
		if (aPlugin == null) {
			SGDebug.w(this, "showWithScene: no ads for scene " + pScene + " (type " + aType + ")");
			if (pCallback != null) {
				pCallback.onCallback(CALLBACK_FAILED, createInfo(pScene, aType, SGAdsProxy.ADS_ID_VIVO));
			}
			return;
		}
		synchronized (mCallbacks) {
			// Replaces the earlier callback for this type; a null callback is stored too and then
			// silences later events of that type.
			mCallbacks.put(aType, pCallback);
		}
		final String aScene = pScene;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// On the UI thread the plug-in's analyse data is reset, then tagged with the scene
				// name, and only then is the plug-in told to show.
				aPlugin.initAnalyseData();
				aPlugin.addOneAnalyseData(AnalyseConstant.SENCES_NAME, aScene);
				aPlugin.showAds();
			}
		});
	}

	public boolean isReady(String pScene) {
		SGAdsPlugin aPlugin = getScenePlugin(pScene);
		// Returns false for an unmapped scene as well as for an ad that is not yet prepared.
		return aPlugin != null && aPlugin.isAdsPrepared();
	}

	public void hideWithScene(String pScene) {
		final SGAdsPlugin aPlugin = getScenePlugin(pScene);
		// Unlike showWithScene, an unknown scene gets no callback here, only a warning.
		if (aPlugin == null) {
			SGDebug.w(this, "hideWithScene: no ads for scene " + pScene);
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				aPlugin.hideAds();
			}
		});
	}

	@Override
	public void onPreparedFailed(String pType, String pAdsId, String pOrderId, Bundle pResultAdsExtras) {
		notifyCallback(CALLBACK_FAILED, pType, pAdsId, pResultAdsExtras);
	}

	@Override
	public void onExposure(String pType, String pAdsId, String pOrderId, Bundle pResultAdsExtras) {
		notifyCallback(CALLBACK_EXPOSURE, pType, pAdsId, pResultAdsExtras);
	}

	@Override
	public void onIncentived(String pType, String pAdsId, String pOrderId, Bundle pResultAdsExtras) {
		notifyCallback(CALLBACK_INCENTIVED, pType, pAdsId, pResultAdsExtras);
	}

	private void notifyCallback(int pCallbackType, String pType, String pAdsId, Bundle pExtras) {
		ISGAdsCallback aCallback;
		synchronized (mCallbacks) {
			// Uses the same lock as the write in showWithScene.
			aCallback = mCallbacks.get(pType);
		}
		// The scene comes from the plug-in's extras, not from the last showWithScene call; missing
		// extras give an empty scene in the info.
		String aScene = pExtras == null ? null : pExtras.getString(AnalyseConstant.SENCES_NAME);
		SGDebug.d(this, "ads event " + pCallbackType + " type=" + pType + " scene=" + aScene);
		if (aCallback != null) {
			aCallback.onCallback(pCallbackType, createInfo(aScene, pType, pAdsId));
		}
	}

	/**
	 * Nulls become empty strings; for example, scene "levelEnd" with a null type and id gives
	 * "levelEnd", "" and "".
	 */
	private Bundle createInfo(String pScene, String pType, String pAdsId) {
		Bundle aInfo = new Bundle();
		aInfo.putString(KEY_SCENE, pScene == null ? "" : pScene);
		aInfo.putString(KEY_TYPE, pType == null ? "" : pType);
		aInfo.putString(KEY_PLATFORM, pAdsId == null ? "" : pAdsId);
		return aInfo;
	}

	private SGAdsPlugin getScenePlugin(String pScene) {
		String aType = getSceneType(pScene);
		return aType == null ? null : SGAdsProxy.getInstance().getPlugin(aType);
	}

	/**
	 * 场景对应的广告类型 (banners / inters / videos); null for an unknown scene
	 */
	private String getSceneType(String pScene) {
		if (pScene == null) {
			return null;
		}
		// the params are cached by SGProxy, so a null activity (before init) still finds them once read
		KJSONObject aParams = SGProxy.getInstance().getSDKParamsJSON(SGAdsProxy.getInstance().getActivity());
		// adsScenes maps scene names to types: with {"levelEnd":"videos"}, "levelEnd" gives
		// "videos", and an unlisted scene gives null.
		KJSONObject aScenes = aParams == null ? null : aParams.getJSONObject("adsScenes");
		return aScenes == null ? null : aScenes.getString(pScene);
	}

	private void runOnUiThread(Runnable pRunnable) {
		// With no activity yet, the runnable runs inline on the calling thread instead of being
		// queued.
		Activity aActivity = SGAdsProxy.getInstance().getActivity();
		if (aActivity != null) {
			aActivity.runOnUiThread(pRunnable);
		} else {
			pRunnable.run();
		}
	}
}
