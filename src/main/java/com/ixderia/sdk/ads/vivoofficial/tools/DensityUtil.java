/*
 * dp-to-pixel conversion.
 */
package com.ixderia.sdk.ads.vivoofficial.tools;

import android.content.Context;

public class DensityUtil {

	/**
	 * dp 转 px
	 */
	public static int dp2px(Context pContext, float pDpValue) {
		float scale = pContext.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive input to nearest: 10 dp at density 2.75 is
		// 27.5, plus 0.5 gives 28.
		return (int) (pDpValue * scale + 0.5f);
	}
}
