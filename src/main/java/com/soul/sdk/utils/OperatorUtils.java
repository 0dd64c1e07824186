/*
 * Maps the SIM operator code to one of three carrier names by exact string match, and to an empty
 * string otherwise.
 */
package com.soul.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class OperatorUtils {

	/**
	 * 按 SIM 卡运营商代码返回 chinamobile / chinaunicom / chinatelecom，未知为 ""
	 */
	public static String getOperator(Context pContext) {
		String code = null;
		try {
			// A missing telephony service, or any failure along the way, is caught and leaves code
			// null, so the result is empty.
			TelephonyManager tm = (TelephonyManager) pContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			code = tm.getSimOperator();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (code == null) {
			return "";
		}
		// Matches are exact; any code outside these three lists falls through to the empty result.
		if ("46000".equals(code) || "46002".equals(code) || "46004".equals(code)
				|| "46007".equals(code) || "46008".equals(code)) {
			return "chinamobile";
		}
		if ("46001".equals(code) || "46006".equals(code) || "46009".equals(code)) {
			return "chinaunicom";
		}
		if ("46003".equals(code) || "46005".equals(code) || "46011".equals(code)) {
			return "chinatelecom";
		}
		return "";
	}
}
