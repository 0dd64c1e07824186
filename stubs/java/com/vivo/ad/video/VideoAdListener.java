// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.ad.video;

public interface VideoAdListener {

	void onAdFailed(String reason);

	void onAdLoad(VideoAdResponse response);

	void onFrequency();

	void onNetError(String reason);

	void onVideoClose(int position);

	void onVideoCompletion();

	void onVideoError(String reason);

	void onVideoStart();

	void onVideoCloseAfterComplete();

	void onRequestLimit();
}
