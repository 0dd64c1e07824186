// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.model.BaseAdParams;

public class InterstitialAdParams extends BaseAdParams {

	private InterstitialAdParams(String pPosId) {
		super(pPosId);
	}

	public static class Builder {

		private final String mPosId;

		public Builder(String pPosId) {
			mPosId = pPosId;
		}

		public InterstitialAdParams build() {
			return new InterstitialAdParams(mPosId);
		}
	}
}
