// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.banner;

public class BannerAdParams {

	private final String mPosId;

	private BannerAdParams(String pPosId) {
		mPosId = pPosId;
	}

	public String getPosId() {
		return mPosId;
	}

	public static class Builder {

		private final String mPosId;

		public Builder(String pPosId) {
			mPosId = pPosId;
		}

		public BannerAdParams build() {
			return new BannerAdParams(mPosId);
		}
	}
}
