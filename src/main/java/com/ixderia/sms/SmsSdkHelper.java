/*
 * Prepares SMS channels that need setup before SMSSdk uses them. initMM waits 1.5 seconds, reads
 * the server's carrier pay type into ydPayType for SMSSdk.addSMSPay, and installs the MM component
 * when that type or the channel is "mm". initMigu loads a native library when migu is supported or
 * is the default type.
 */
package com.ixderia.sms;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.secneo.mmb.Helper;
import com.soul.sdk.SGProxy;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.vo.VoSdkServerConfig;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sms.common.PayTypeConfig;

public class SmsSdkHelper {

	/**
	 * Stays null until initMM's delayed task runs with a non-null server config. Until then,
	 * SMSSdk does not register the "mm" channel.
	 */
	static String ydPayType; // 移动计费方式：migu\mm

	/**
	 * 初始化 中国移动 的 MM 计费点
	 */
	public static void initMM(final Application pApplication) {
		if (PayTypeConfig.getInstance(pApplication).isSupportPayType(
				"mm")) { // 移动
			final VoSdkServerConfig aVoSdkServerConfig = SGProxy.getInstance()
					.getVoSdkServerConfig(pApplication);

			// new Handler() binds to the calling thread's Looper, so initMM must be called on a
			// thread that has one, such as the main thread. The task runs 1500 ms later.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (null != aVoSdkServerConfig) {
						ydPayType = aVoSdkServerConfig.getnChangeYd();
						SGDebug.print_d("SmsSdkHelper>>ydPayType = "
								+ ydPayType);

						// 服务端配置为 mm 或渠道为 mm 时才安装 MM
						if ("mm".equalsIgnoreCase(ydPayType)
								|| "mm".equals(DeviceUtil
										.getUmengChannel(pApplication))) {

							long start = System.currentTimeMillis();
							try {
								// The install duration is logged only on success; any Exception is
								// printed and logged instead.
								Helper.install(pApplication);

								long duration = System.currentTimeMillis()
										- start;
								SGDebug.print_i("SmsSdkHelper>>initMM！ duration="
										+ duration);
							} catch (Exception e) {
								e.printStackTrace();
								SGDebug.print_e("SmsSdkHelper>>initMM,init MM error ！");
							}
						}
					}
				}
			}, 1500L);

		}
	}

	/**
	 * 加载中国移动MIGU计费点
	 */
	public static void initMigu(Context pContext) {
		if (isMiguEnable(pContext)) {
			// 加载 Migu 的so文件
			long start = System.currentTimeMillis();
			try {
				// Loads libmegjb.so from the app's native library path. The load duration is
				// logged only when this succeeds.
				System.loadLibrary("megjb");
				long duration = System.currentTimeMillis() - start;
				SGDebug.print_d("SmsSdkHelper>>initMigu！ duration=" + duration);
			} catch (Exception e) {
				e.printStackTrace();
				SGDebug.print_e("SmsSdkHelper>>initMigu,load megjb.so error ！");
			}
		}
	}

	/**
	 * 判断中国移动MIGU的通道是否开启
	 */
	public static boolean isMiguEnable(Context pContext) {
		// True when migu is a supported type or is the default type. This matches
		// SMSSdk.addSMSPay, which registers the default type when no supported type was
		// registered.
		return (PayTypeConfig.getInstance(pContext).isSupportPayType("migu") || "migu"
				.equals(PayTypeConfig.getInstance(pContext).getDefaultPayType()));
	}
}
