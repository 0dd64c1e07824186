/*
 * Base for operator SMS channels: a subclass fixes the pay type name and may swap the params
 * parser. init must run before pay. pay looks up the product's paycode for this type and calls
 * OperatorBilling.pay, then maps its result code onto the callback. exit forwards straight to the
 * listener, moreGame goes to OperatorBilling, and the lifecycle hooks only log.
 */
package com.ixderia.sms.pay;

import android.app.Activity;

import com.ixderia.sms.pay.vo.VoPayParams;
import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.json.KJSONObject;

import java.util.Map;

import operator.billing.OperatorBilling;

/**
 * One operator SMS channel, paying through the operators' billing SDK with the product's paycode
 * for this channel.
 */
public abstract class SMSPay {

	public static final int CODE_SUCCESS = 200;
	public static final int CODE_FAIL = 301;

	private final String mPayType;
	/**
	 * Set by init and null until then; pay reads it without a check.
	 */
	private VoPayParams mVoPayParams;

	protected SMSPay(String pPayType) {
		mPayType = pPayType;
	}

	public void init(Activity pActivity, KJSONObject pSdkParamsJSON) {
		mVoPayParams = createVoPayParams(pSdkParamsJSON);
		SGDebug.d(this, "init " + mPayType);
	}

	/**
	 * Overridden by subclasses that need channel-specific params, as ADMPay and WoShopPay do.
	 */
	protected VoPayParams createVoPayParams(KJSONObject pSdkParamsJSON) {
		return new VoPayParams(pSdkParamsJSON);
	}

	public String getPayType() {
		return mPayType;
	}

	public VoPayParams getVoPayParams() {
		return mVoPayParams;
	}

	public void pay(Activity pActivity, final PayParams pPayParams,
			final IPayCallBack pPayCallBack) {
		String aPayCode = mVoPayParams.getPayCode(pPayParams.getProductId(), mPayType);
		SGDebug.d(this, "pay " + mPayType + " paycode=" + aPayCode);
		OperatorBilling.pay(pActivity, mPayType, aPayCode, pPayParams.getPrice(),
				new OperatorBilling.ResultCallback() {

					@Override
					public void onResult(int pResultCode, String pMessage) {
						// Only RESULT_PAID counts as success; every other code, cancel included,
						// becomes CODE_FAIL with the billing message appended.
						if (OperatorBilling.RESULT_PAID == pResultCode) {
							pPayCallBack.onSuccess(CODE_SUCCESS, "支付成功", pPayParams);
						} else {
							pPayCallBack.onFail(CODE_FAIL, "支付失败：" + pMessage, pPayParams);
						}
					}
				});
	}

	public void exit(Activity pActivity, Map<String, String> pParams,
			IExitListener pExitListener) {
		if (null != pExitListener) {
			// No confirmation is shown here; the listener is told at once with the given params.
			pExitListener.onExit(pParams);
		}
	}

	public void moreGame(Activity pActivity) {
		OperatorBilling.moreGame(pActivity, mPayType);
	}

	public void onResume() {
		SGDebug.v(this, mPayType + " onResume");
	}

	public void onPause() {
		SGDebug.v(this, mPayType + " onPause");
	}

	public void onDestroy() {
		SGDebug.v(this, mPayType + " onDestroy");
	}
}
