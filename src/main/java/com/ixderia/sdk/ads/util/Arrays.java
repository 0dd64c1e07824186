/*
 * Membership test for string arrays.
 */
package com.ixderia.sdk.ads.util;

public class Arrays {

	/**
	 * 数组中是否包含该字符串
	 */
	public static boolean contain(String[] pArray, String pValue) {
		if (pArray == null || pValue == null) {
			return false;
		}
		for (String item : pArray) {
			// Null items never match, and a null array or value gives false.
			if (pValue.equals(item)) {
				return true;
			}
		}
		return false;
	}
}
