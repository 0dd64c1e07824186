/*
 * Result callbacks of a payment, each given the order's PayParams.
 */
package com.soul.sdk.plugin.pay;

public interface IPayCallBack {
	void onSuccess(int resultCode, String sucessInfo, PayParams pPayParams);

	void onFail(int resultCode, String failInfo, PayParams pPayParams);
}
