/*
 * Typed view of the server config reply, starting from default values.
 */
package com.soul.sdk.vo;

import com.soul.sdk.utils.json.KJSONObject;

/**
 * SDK 服务端配置；服务端配置返回前为默认值
 */
public class VoSdkServerConfig {

	private String nChangeYd = ""; // 移动计费方式：migu\mm

	/** 缺少的键保持原值 */
	public void setData(KJSONObject pDataJSON) {
		if (pDataJSON != null) {
			// A reply without nChangeYd keeps the current value.
			nChangeYd = pDataJSON.optString("nChangeYd", nChangeYd);
		}
	}

	public String getnChangeYd() {
		return nChangeYd;
	}
}
