// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.ad.video;

public class ActivityBridge {

	public void onBackPressed() {
	}
}
