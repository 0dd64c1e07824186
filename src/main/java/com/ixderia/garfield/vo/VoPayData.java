/*
 * Wraps the SDK parameter JSON and its nested "payData" object, and answers string lookups with
 * fixed fallbacks instead of nulls. getContent reads a top-level key, or a key one object down.
 * The pay lookups walk payData, then the product id, then (for the pay code) the channel key, and
 * fall back to "0", "" or "0" when any level is missing.
 */
package com.ixderia.garfield.vo;

import com.soul.sdk.utils.json.KJSONObject;

public class VoPayData {
	private KJSONObject mSdkParamesJSON;
	private KJSONObject mPayDataJSON;
	
	public VoPayData(KJSONObject pSdkParamesJSON) {
		super();
		this.mSdkParamesJSON = pSdkParamesJSON;
		if (pSdkParamesJSON!=null) {
			// With null parameters, mPayDataJSON stays null and every pay lookup returns its
			// fallback.
			this.mPayDataJSON = pSdkParamesJSON.getJSONObject("payData");
		}
	}
	/**
	 * 获取参数内容
	 * @param key
	 * @return
	 */
	public String getContent(String key) {
		String value = "";
		if (mSdkParamesJSON!=null) {
			// A missing key gives "", never null.
			value = mSdkParamesJSON.optString(key,"");
		}
		return value;
	}

	public String getContent(String pJSONObjectKey,String pStringKey) {
		String value = "";
		if (mSdkParamesJSON!=null) {
			KJSONObject object = mSdkParamesJSON.getJSONObject(pJSONObjectKey);
			if (object!=null) {
				value = object.optString(pStringKey,"");
			}
		}
		return value;
	}
	/**
	 * 获取角色数据
	 * @return String
	 */
	public String getUrlNickname() {
		String urlNickname = "";
		if (mSdkParamesJSON!=null) {
			// Unlike getContent, this calls optString without a fallback, so the result for a
			// missing key is whatever KJSONObject's one-argument form returns.
			urlNickname = mSdkParamesJSON.optString("urlNickname");
		}
		return urlNickname;
	}
	
	/**
	 * 获取支付数据
	 * @param pProductId String
	 * @param pChannelKey String
	 * @return String
	 */
	public String getPayCode(String pProductId, String pChannelKey) {
		// Example: with payData {"p1":{"ch":{"paycode":"X"}}}, ("p1","ch") returns "X", while
		// ("p1","other") or ("p2","ch") returns "0".
		String aPayCode = "0";
		if (mPayDataJSON!=null) {
			KJSONObject productDataJSON = mPayDataJSON.getJSONObject(pProductId);
			if (productDataJSON!=null) {
				KJSONObject channelDataJSON = productDataJSON.getJSONObject(pChannelKey);
				if (channelDataJSON!=null) {
					aPayCode = channelDataJSON.getString("paycode", "0");
				}
			}
		}
		return aPayCode;
	}

	
	/**
	 * 获取支付商品内容
	 * @param pProductId String
	 * @return String
	 */
	public String getPayProductName(String pProductId) {
		String aName = "";
		if (mPayDataJSON!=null) {
			KJSONObject productDataJSON = mPayDataJSON.getJSONObject(pProductId);
			if (productDataJSON!=null) {
				aName = productDataJSON.getString("name", "");
			}
		}
		return aName;
	}
	
	/**
	 * 获取支付商品内容
	 * @param pProductId String
	 * @return String
	 */
	public String getPayPrice(String pProductId) {
		String aPrice = "0";
		if (mPayDataJSON!=null) {
			KJSONObject productDataJSON = mPayDataJSON.getJSONObject(pProductId);
			if (productDataJSON!=null) {
				aPrice = productDataJSON.getString("price", "0");
			}
		}
		return aPrice;
	}


}
