/*
 * ADM SMS channel; its only change from SMSPay is reading its params through VoADMPayParams.
 */
package com.ixderia.sms.pay;

import com.ixderia.sms.pay.vo.VoADMPayParams;
import com.ixderia.sms.pay.vo.VoPayParams;
import com.soul.sdk.utils.json.KJSONObject;

public class ADMPay extends SMSPay {

	public ADMPay() {
		super("adm");
	}

	@Override
	protected VoPayParams createVoPayParams(KJSONObject pSdkParamsJSON) {
		return new VoADMPayParams(pSdkParamsJSON);
	}
}
