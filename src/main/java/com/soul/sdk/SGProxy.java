/*
 * Central singleton of the SDK, set up in two steps. initApplication runs from the Application's
 * onCreate: it stores the application, forwards every activity's resume, pause and destroy to the
 * registered listeners, posts the server config request and sets up the SMS channels.
 * init(Activity) runs later: it passes the SDK params to SMSSdk and starts the ads layer. The
 * params come from an asset JSON that is read on first use and then cached. A server config reply
 * is kept as raw JSON, copied into VoSdkServerConfig, and then handed to the CP callback if one is
 * set.
 */
package com.soul.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.net.IStringHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;
import com.ixderia.sms.SMSSdk;
import com.ixderia.sms.SmsSdkHelper;
import com.soul.sdk.common.ActivityListenerAdapter;
import com.soul.sdk.common.CpServerConfigRequestCallback;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.json.KJSONObject;
import com.soul.sdk.vo.VoSdkServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK 入口：Application 初始化、参数读取、服务端配置、生命周期分发
 */
public class SGProxy {

	/**
	 * Asset read by getSDKParamsJSON; the code reads serverUrl, isOnlineGame and adsScenes from
	 * it.
	 */
	private static final String SDK_PARAMS_FILE = "sg_sdk_params.json";

	private static SGProxy mInstance;

	private Application mApplication;
	/**
	 * Stays null until a read parses; a failed read leaves it null, so the next call tries the
	 * asset again.
	 */
	private KJSONObject mSDKParamsJSON;
	/**
	 * Latest parsed reply; each successful response replaces it, and failures leave it untouched.
	 */
	private KJSONObject mCpServerConfigJSON;
	/**
	 * Only replies that arrive after it is set reach it; an earlier reply is not replayed, but it
	 * stays readable through getCpServerConfigJSON.
	 */
	private CpServerConfigRequestCallback mCpServerConfigRequestCallback;
	private final VoSdkServerConfig mVoSdkServerConfig = new VoSdkServerConfig();
	/**
	 * Copy-on-write, so a listener can register while a lifecycle event is being dispatched; that
	 * dispatch keeps iterating its old snapshot.
	 */
	private final CopyOnWriteArrayList<ActivityListenerAdapter> mActivityListeners = new CopyOnWriteArrayList<ActivityListenerAdapter>();

	private SGProxy() {
	}

	public static synchronized SGProxy getInstance() {
		if (mInstance == null) {
			mInstance = new SGProxy();
		}
		return mInstance;
	}

	public void initApplication(Application pApplication) {
		mApplication = pApplication;
		// These are application-wide callbacks, so listeners hear the resume, pause and destroy of
		// every activity in the app, not only the one passed to init.
		pApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity pActivity) {
				for (ActivityListenerAdapter listener : mActivityListeners) {
					listener.onResume();
				}
			}

			@Override
			public void onActivityPaused(Activity pActivity) {
				for (ActivityListenerAdapter listener : mActivityListeners) {
					listener.onPause();
				}
			}

			@Override
			public void onActivityDestroyed(Activity pActivity) {
				for (ActivityListenerAdapter listener : mActivityListeners) {
					listener.onDestroy();
				}
			}

			@Override
			public void onActivityCreated(Activity pActivity, Bundle pBundle) {
			}

			@Override
			public void onActivityStarted(Activity pActivity) {
			}

			@Override
			public void onActivityStopped(Activity pActivity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity pActivity, Bundle pBundle) {
			}
		});

		// Reads the params asset to get serverUrl, so the asset is normally already cached from
		// application start.
		requestServerConfig(pApplication);

		SmsSdkHelper.initMigu(pApplication);
		SmsSdkHelper.initMM(pApplication);
	}

	public void init(Activity pActivity) {
		// If initApplication ran, the params are already cached by now; otherwise the activity's
		// context is used to read them.
		SMSSdk.getInstance().init(pActivity, getSDKParamsJSON(pActivity));
		AdsProxy.getInstance().init(pActivity);
	}

	/**
	 * 请求服务端配置；返回后保存 JSON、更新 VoSdkServerConfig 并回调 CP
	 */
	private void requestServerConfig(Context pContext) {
		KJSONObject params = getSDKParamsJSON(pContext);
		// A missing params file or serverUrl key leaves only the "/config" path as the URL.
		String serverUrl = params == null ? "" : params.optString("serverUrl", "");
		Map<String, String> map = new HashMap<String, String>();
		map.put("app_token", DeviceUtil.getAppToken(pContext));
		map.put("phone_token", DeviceUtil.getPhoneToken(pContext));
		map.put("channel", DeviceUtil.getUmengChannel(pContext));

		VolleyRequest.sendPostStringRequest(pContext, serverUrl + "/config", map,
				new IStringHttpListener() {
					@Override
					public void onResponse(String response) {
						SGDebug.d(SGProxy.this, "server config: " + response);
						KJSONObject json = KJSONObject.createJsonObject(response);
						// A reply that is not a JSON object is dropped, and the previous config
						// stays in force.
						if (json == null) {
							return;
						}
						// The reply is stored and applied before the CP callback runs, so the
						// callback already sees the new values through the getters.
						mCpServerConfigJSON = json;
						mVoSdkServerConfig.setData(json);
						if (mCpServerConfigRequestCallback != null) {
							mCpServerConfigRequestCallback.onCallback(json);
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						SGDebug.w(SGProxy.this, "server config error: " + error);
					}
				});
	}

	/**
	 * assets/sg_sdk_params.json，只读取一次
	 */
	public synchronized KJSONObject getSDKParamsJSON(Context pContext) {
		// A null context with nothing cached returns null without touching the assets.
		if (mSDKParamsJSON == null && pContext != null) {
			InputStream in = null;
			try {
				in = pContext.getAssets().open(SDK_PARAMS_FILE);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				// Copies the asset in 4 KB chunks until read returns -1, then decodes all the
				// bytes at once as UTF-8, so a multi-byte character split across two chunks still
				// decodes correctly.
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				mSDKParamsJSON = KJSONObject.createJsonObject(out.toString("UTF-8"));
			} catch (Exception e) {
				// A missing asset or a read error is only logged; the method then returns the
				// cache, which is still null here.
				SGDebug.e(this, "read " + SDK_PARAMS_FILE + " error: " + e);
			} finally {
				// Closed whether or not the read succeeded; a failing close changes nothing.
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
						// ignore
					}
				}
			}
		}
		return mSDKParamsJSON;
	}

	public void setCpServerConfigRequestCallback(CpServerConfigRequestCallback pCallback) {
		mCpServerConfigRequestCallback = pCallback;
	}

	/** 最近一次服务端配置，返回前为 null */
	public KJSONObject getCpServerConfigJSON() {
		return mCpServerConfigJSON;
	}

	public VoSdkServerConfig getVoSdkServerConfig(Context pContext) {
		// Returns the same instance every time; its values stay at their defaults until the first
		// reply is applied.
		return mVoSdkServerConfig;
	}

	/** 同一个监听只注册一次 */
	public void registerActivityListener(ActivityListenerAdapter pListener) {
		if (pListener != null) {
			// addIfAbsent compares with equals, so registering an equal listener twice still gives
			// one call per event.
			mActivityListeners.addIfAbsent(pListener);
		}
	}

	public void runOnUiThread(Runnable pRunnable) {
		// Always posts, even from the main thread, so the runnable runs on a later loop turn and
		// never inline.
		new Handler(Looper.getMainLooper()).post(pRunnable);
	}

	public boolean isOnlineGame() {
		// Reads through the application, so before initApplication this works only if an earlier
		// call with a context already cached the params.
		KJSONObject params = getSDKParamsJSON(mApplication);
		return params != null && params.optBoolean("isOnlineGame", false);
	}

	public Application getApplication() {
		return mApplication;
	}
}
