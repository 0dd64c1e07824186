/*
 * Device and app identity helpers: manifest meta-data, MD5 tokens from ANDROID_ID and the package
 * name, the first non-loopback IPv4 address and the Wi-Fi MAC. Most getters catch their own
 * failures and return "", and the phone token hashes "" instead. md5 rethrows its failures
 * unchecked.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Enumeration;

public class DeviceUtil {

	/** manifest 中的 meta-data，缺失时返回 "" */
	public static String getAppMetaData(Context pContext, String pKey) {
		try {
			ApplicationInfo info = pContext.getPackageManager().getApplicationInfo(
					pContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null) {
				Object value = metaData.get(pKey);
				if (value != null) {
					// Non-string values go through toString, so an integer meta-data entry comes
					// back as its decimal text.
					return value.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getUmengChannel(Context pContext) {
		return getAppMetaData(pContext, "UMENG_CHANNEL");
	}

	/** ANDROID_ID 的 MD5 */
	public static String getPhoneToken(Context pContext) {
		String androidId = null;
		try {
			androidId = Settings.Secure.getString(pContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed lookup leaves androidId null, so the token becomes the MD5 of "" rather than an
		// error.
		return md5(androidId);
	}

	/** 包名的 MD5 */
	public static String getAppToken(Context pContext) {
		return md5(pContext.getPackageName());
	}

	/** 第一个非回环 IPv4 地址，没有则 "" */
	public static String getLocalIpAddress(Context pContext) {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			while (nis != null && nis.hasMoreElements()) {
				Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress addr = addrs.nextElement();
					// Interfaces and addresses are scanned in enumeration order and the first
					// match wins, so with several interfaces the result follows that order.
					if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getLocalMacAddress(Context pContext) {
		try {
			WifiManager wm = (WifiManager) pContext.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm.getConnectionInfo();
			String mac = info == null ? null : info.getMacAddress();
			// A null connection info or a null MAC both give "".
			return mac == null ? "" : mac;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 32 位小写十六进制 MD5，null 按 "" 计算 */
	public static String md5(String pText) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(pText == null ? "" : pText).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps negative bytes in 00–ff, so each byte makes exactly two
				// hex digits and the 16-byte digest gives 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Java platforms must support MD5 and UTF-8, so this path is not expected; it is
			// wrapped unchecked for callers.
			throw new RuntimeException(e);
		}
	}
}
