/*
 * Exit callback passed on unchanged through UserProxy.exit; it receives a string map.
 */
package com.soul.sdk.plugin.user;

import java.util.Map;

public interface IExitListener {
	void onExit(Map<String, String> pParams);
}
