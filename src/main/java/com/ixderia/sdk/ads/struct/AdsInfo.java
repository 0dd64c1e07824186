package com.ixderia.sdk.ads.struct;

/**
 * Description: 广告配置信息 (kept by the plug-in adapters; no fields are used)
 */
public class AdsInfo {
}
