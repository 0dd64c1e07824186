/*
 * Log tag, analytics property keys and event names for ads; each event name is paired with a
 * second form without underscores, matching reportAnalyse's two event parameters.
 */
package com.ixderia.sdk.ads.struct;

/**
 * Description: 广告统计常量
 */
public class AnalyseConstant {

	public static final String SGADSLOGTAG = "sgadslog";

	// 统计属性
	public static final String ADS_NETTYPE = "ads_nettype";
	public static final String ADS_TYPENAME = "ads_typename";
	public static final String SENCES_NAME = "sences_name";

	// 统计事件
	public static final String PLAY_ADS_BEGIN = "play_ads_begin";
	public static final String UMENG_PLAYADSBEGIN = "playadsbegin";
	public static final String SHOW_ADS = "show_ads";
	public static final String UEMNG_SHOWADS = "showads";
}
