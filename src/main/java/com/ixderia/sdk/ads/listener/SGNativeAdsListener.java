package com.ixderia.sdk.ads.listener;

/**
 * Description: 信息流广告回调 (no network of this product uses native ads; type only)
 */
public interface SGNativeAdsListener {
}
