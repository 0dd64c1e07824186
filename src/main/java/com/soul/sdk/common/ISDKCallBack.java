/*
 * Receives DataBundle results, such as each stored order from PayProxy.checkUnknownPay.
 */
package com.soul.sdk.common;

public interface ISDKCallBack {
	void onCallBack(DataBundle data);
}
