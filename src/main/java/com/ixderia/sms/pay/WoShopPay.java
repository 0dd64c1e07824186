/*
 * woshop SMS channel; it differs from SMSPay only in reading its params through VoWoShopPayParams.
 */
package com.ixderia.sms.pay;

import com.ixderia.sms.pay.vo.VoPayParams;
import com.ixderia.sms.pay.vo.VoWoShopPayParams;
import com.soul.sdk.utils.json.KJSONObject;

public class WoShopPay extends SMSPay {

	public WoShopPay() {
		super("woshop");
	}

	@Override
	protected VoPayParams createVoPayParams(KJSONObject pSdkParamsJSON) {
		return new VoWoShopPayParams(pSdkParamsJSON);
	}
}
