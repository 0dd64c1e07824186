/*
 * Process-wide singleton over the app context. It answers which pay types the SDK params allow,
 * what the configured default is, and which pay type fits the SIM operator. Params are re-read
 * from SGProxy on each call, so config changes are picked up, and missing params act as an empty
 * object.
 */
package com.ixderia.sms.common;

import android.content.Context;
import android.text.TextUtils;

import com.soul.sdk.SGProxy;
import com.soul.sdk.utils.OperatorUtils;
import com.soul.sdk.utils.json.KJSONObject;
import com.soul.sdk.vo.VoSdkServerConfig;

import org.json.JSONArray;

/**
 * 计费方式配置：payTypes / defaultPayType of the SDK params, and the pay type of the SIM operator.
 */
public class PayTypeConfig {

	private static PayTypeConfig mInstance;
	private final Context mContext;

	private PayTypeConfig(Context pContext) {
		Context aAppContext = pContext.getApplicationContext();
		// Keeping the application context stops the singleton from holding an activity; the passed
		// context is the fallback when none is returned.
		mContext = null != aAppContext ? aAppContext : pContext;
	}

	/**
	 * Only the first caller's context is kept; later arguments are ignored.
	 */
	public static synchronized PayTypeConfig getInstance(Context pContext) {
		if (null == mInstance) {
			mInstance = new PayTypeConfig(pContext);
		}
		return mInstance;
	}

	private KJSONObject getParams() {
		KJSONObject aParams = SGProxy.getInstance().getSDKParamsJSON(mContext);
		return null != aParams ? aParams : KJSONObject.createJsonObject();
	}

	public boolean isSupportPayType(String pPayType) {
		JSONArray aPayTypes = getParams().optJSONArray("payTypes");
		if (null != aPayTypes) {
			for (int i = 0; i < aPayTypes.length(); i++) {
				// Exact, case-sensitive match; a null pPayType never matches, because optString
				// returns a string and equals(null) is false.
				if (aPayTypes.optString(i).equals(pPayType)) {
					return true;
				}
			}
		}
		return false;
	}

	public String getDefaultPayType() {
		return getParams().getString("defaultPayType", "");
	}

	/**
	 * 移动: the server's nChangeYd, else migu; 联通: woshop; 电信: egame; other: the default.
	 */
	public String getPayType() {
		String aOperator = OperatorUtils.getOperator(mContext);
		if ("chinamobile".equals(aOperator)) {
			VoSdkServerConfig aConfig = SGProxy.getInstance()
					.getVoSdkServerConfig(mContext);
			String aYd = null != aConfig ? aConfig.getnChangeYd() : null;
			return TextUtils.isEmpty(aYd) ? "migu" : aYd;
		} else if ("chinaunicom".equals(aOperator)) {
			return "woshop";
		} else if ("chinatelecom".equals(aOperator)) {
			return "egame";
		}
		return getDefaultPayType();
	}
}
