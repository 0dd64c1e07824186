package com.ixderia.sms.pay.vo;

import com.ixderia.garfield.vo.VoPayData;
import com.soul.sdk.utils.json.KJSONObject;

/**
 * SDK params seen by the SMS channels: the same JSON as VoPayData.
 */
public class VoPayParams extends VoPayData {
	/**
	 * The "payData" object of the SDK params. It is null when the params or their payData are
	 * missing, and every channel lookup then returns its default.
	 */
	private KJSONObject mPayDataJSON;

	public VoPayParams(KJSONObject pSdkParamsJSON) {
		super(pSdkParamsJSON);
		if (null != pSdkParamsJSON) {
			mPayDataJSON = pSdkParamsJSON.getJSONObject("payData");
		}
	}

	/**
	 * payData price in fen ("0" when missing); not affected by subclasses' getPayPrice.
	 */
	public String getPayPriceFen(String pProductId) {
		// The super call reaches VoPayData's price directly, so a subclass that overrides
		// getPayPrice still gets the fen price here.
		return super.getPayPrice(pProductId);
	}

	/**
	 * payData[productId][channel][key], or pDefault when any level is missing.
	 */
	protected String getChannelValue(String pProductId, String pChannel,
			String pKey, String pDefault) {
		KJSONObject aProduct = null != mPayDataJSON ? mPayDataJSON
				.getJSONObject(pProductId) : null;
		KJSONObject aChannel = null != aProduct ? aProduct.getJSONObject(pChannel) : null;
		return null != aChannel ? aChannel.getString(pKey, pDefault) : pDefault;
	}
}
