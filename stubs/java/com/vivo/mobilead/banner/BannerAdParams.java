// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.banner;

import com.vivo.mobilead.model.BaseAdParams;

public class BannerAdParams extends BaseAdParams {

	private BannerAdParams(String pPosId) {
		super(pPosId);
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
