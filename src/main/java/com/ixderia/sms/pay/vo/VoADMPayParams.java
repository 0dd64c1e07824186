package com.ixderia.sms.pay.vo;

import com.soul.sdk.utils.json.KJSONObject;

/**
 * Pay params for the adm channel; getPayPrice gives the adm price in yuan instead of the payData
 * price.
 */
public class VoADMPayParams extends VoPayParams {

	public VoADMPayParams(KJSONObject pSdkParamsJSON) {
		super(pSdkParamsJSON);
	}

	/**
	 * The adm price in yuan (payData[productId].adm.price), "0" when missing.
	 */
	@Override
	public String getPayPrice(String pProductId) {
		return getChannelValue(pProductId, "adm", "price", "0");
	}
}
