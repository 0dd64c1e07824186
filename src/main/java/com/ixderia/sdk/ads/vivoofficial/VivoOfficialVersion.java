/*
 * Holds the plugin's version name and update time as public string fields.
 */
package com.ixderia.sdk.ads.vivoofficial;

public class VivoOfficialVersion {

	public String mVersionName = "v2.9.0.0";
	public String mUpdateTime = "2019-3-20";
}
