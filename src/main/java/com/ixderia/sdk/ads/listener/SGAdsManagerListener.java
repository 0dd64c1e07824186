package com.ixderia.sdk.ads.listener;

import android.os.Bundle;

/**
 * Description: 广告系统回调
 */
public interface SGAdsManagerListener {

	/**
	 * 事件：广告准备失败
	 * pType 广告的类型
	 * pAdsId 广告的id
	 * pOrderId 订单id
	 */
	void onPreparedFailed(String pType,String pAdsId,String pOrderId, Bundle pResultAdsExtras);
	
	/**
	 * 事件：广告展示
	 * pType 广告的类型
	 * pAdsId 广告的id
	 * pOrderId 订单id
	 */
	void onExposure(String pType,String pAdsId,String pOrderId, Bundle pResultAdsExtras);
	
	/**
	 * 事件：广告奖励（观看）
	 * pType 广告的类型
	 * pAdsId 广告的id
	 * pOrderId 订单id
	 */
	void onIncentived(String pType,String pAdsId,String pOrderId, Bundle pResultAdsExtras);

}
