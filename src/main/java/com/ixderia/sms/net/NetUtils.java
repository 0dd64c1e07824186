/*
 * Order helpers: fixed-length order ids, an MD5 signature over the order fields, and order URLs
 * built on the configured serverUrl.
 */
package com.ixderia.sms.net;

import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.soul.sdk.SGProxy;
import com.soul.sdk.utils.json.KJSONObject;

import java.util.Random;

public class NetUtils {

	private static final Random RANDOM = new Random();

	/**
	 * An order id of exactly pLen characters: the start of the phone token, the time (base 36),
	 * then random digits.
	 */
	public static String getOrderId(String pPhoneToken, int pLen) {
		String aTime = Long.toString(System.currentTimeMillis(), 36);
		StringBuilder aId = new StringBuilder(null == pPhoneToken ? "" : pPhoneToken);
		// The token is cut to leave room for the time and at least 4 random digits: pLen 20 with
		// an 8-character time keeps 8 token characters, adds the time, then 4 digits.
		aId.setLength(Math.min(aId.length(), Math.max(0, pLen - aTime.length() - 4)));
		aId.append(aTime);
		while (aId.length() < pLen) {
			aId.append(RANDOM.nextInt(10));
		}
		// Trims to exactly pLen even when the time alone is longer than pLen.
		return aId.substring(0, pLen);
	}

	public static String getSign(String pAppToken, String pPhoneToken,
			String pOrderId, String pPrice, String pKey) {
		return DeviceUtil.md5(pAppToken + pPhoneToken + pOrderId + pPrice + pKey);
	}

	public static String getOrderUrl(String pUrlNickname, String pUrlPayType) {
		KJSONObject aParams = SGProxy.getInstance().getSDKParamsJSON(
				SGProxy.getInstance().getApplication());
		String aServerUrl = null != aParams ? aParams.getString("serverUrl", "") : "";
		return aServerUrl + "/" + pUrlNickname + pUrlPayType;
	}
}
