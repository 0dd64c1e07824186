/*
 * Looks up payData[productId].woshop.serviceid for a product, falling back to an empty string when
 * any level is missing.
 */
package com.ixderia.sms.pay.vo;

import com.soul.sdk.utils.json.KJSONObject;

public class VoWoShopPayParams extends VoPayParams {

	public VoWoShopPayParams(KJSONObject pSdkParamsJSON) {
		super(pSdkParamsJSON);
	}

	public String getServiceId(String pProductId) {
		return getChannelValue(pProductId, "woshop", "serviceid", "");
	}
}
