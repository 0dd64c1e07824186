// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.model;

/** The pos id that every ad's params carry. */
public class BaseAdParams {

	private final String mPosId;

	protected BaseAdParams(String pPosId) {
		mPosId = pPosId;
	}

	public String getPosId() {
		return mPosId;
	}
}
