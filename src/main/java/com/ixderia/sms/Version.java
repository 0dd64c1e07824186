package com.ixderia.sms;

/**
 * 功能：版本信息
 */
public class Version {
	/**
	 * 当前版本
	 */
	public static final String VER = "1.1.6";
}
