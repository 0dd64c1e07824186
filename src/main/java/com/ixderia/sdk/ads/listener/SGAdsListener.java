/*
 * Events one ad plug-in reports back to its owner, from loading through exposure to reward.
 */
package com.ixderia.sdk.ads.listener;

/**
 * Description: 单个广告插件的回调
 */
public interface SGAdsListener {

	void onPrepared();

	void onPreparedFailed(int pErrorCode);

	void onExposure();

	void onClosed();

	void onClicked();

	void onIncentived();
}
