/*
 * Full-screen splash-ad screen. On creation it fills the window with a white container and reads
 * the position id "splash_38_AdsID" from SGAdsProxy's config. It then loads a VivoSplashAd into
 * that container. When the ad is dismissed or none is available, the activity finishes itself.
 */
package com.ixderia.sdk.ads.vivoofficial.activitys;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

/**
 * 开屏广告页: started by SGAdsProxy when "splash_38" is set; shows the vivo splash in a
 * full-screen container and finishes when the splash is dismissed or fails.
 */
public class VivoSplashActivity extends Activity {

	private VivoSplashAd mSplashAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FrameLayout aContainer = new FrameLayout(this);
		aContainer.setBackgroundColor(Color.WHITE);
		setContentView(aContainer);

		// Depends on SGAdsProxy.init having stored the ads config, which happens before SGAdsProxy
		// starts this activity.
		String aPosId = SGAdsProxy.getInstance().getString("splash_38_AdsID");
		if (aPosId == null) {
			// A missing id is replaced by "0" and logged, and the load goes ahead with it.
			aPosId = "0";
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "VivoSplashActivity::onCreate() , splash_38_AdsID is null");
		}

		SplashAdParams.Builder aBuilder = new SplashAdParams.Builder(aPosId);
		mSplashAd = new VivoSplashAd(this, aContainer, aBuilder.build(), mSplashAdListener);
		mSplashAd.loadAd();
	}

	private void close() {
		// Guards against finishing twice if more than one closing callback arrives.
		if (!isFinishing()) {
			finish();
		}
	}

	private SplashAdListener mSplashAdListener = new SplashAdListener() {
		@Override
		public void onADPresent() {
			SGLog.i(AnalyseConstant.SGADSLOGTAG, "sgadslog,VivoSplashActivity::onADPresent()");
		}

		@Override
		public void onADDismissed() {
			SGLog.i(AnalyseConstant.SGADSLOGTAG, "sgadslog,VivoSplashActivity::onADDismissed()");
			close();
		}

		@Override
		public void onNoAD(VivoAdError pError) {
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "sgadslog,VivoSplashActivity::onNoAD()::" + pError);
			close();
		}
	};
}
