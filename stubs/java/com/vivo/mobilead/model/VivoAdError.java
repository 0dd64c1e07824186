// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.model;

public class VivoAdError {

	private final int mErrorCode;
	private final String mErrorMsg;

	public VivoAdError(int pErrorCode, String pErrorMsg) {
		mErrorCode = pErrorCode;
		mErrorMsg = pErrorMsg;
	}

	@Override
	public String toString() {
		return "VivoAdError{" + mErrorCode + ", " + mErrorMsg + "}";
	}
}
