/*
 * Receives each server config reply that SGProxy parses after the callback is registered.
 */
package com.soul.sdk.common;

import com.soul.sdk.utils.json.KJSONObject;

/**
 * CP 服务端配置返回后的回调
 */
public interface CpServerConfigRequestCallback {
	void onCallback(KJSONObject pDataJSON);
}
