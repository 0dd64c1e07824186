/*
 * String-keyed bag of values that converts them when they are read.
 */
package com.soul.sdk.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 以字符串为键的数据包
 */
public class DataBundle {

	private final Map<String, Object> mExtras = new HashMap<String, Object>();

	public void putExtra(String pKey, Object pValue) {
		mExtras.put(pKey, pValue);
	}

	/**
	 * Numbers are narrowed with longValue, so 3.9 gives 3; other values are parsed after trimming,
	 * so " 42 " gives 42; "abc" or a missing key gives pDefault.
	 */
	public long getLongExtra(String pKey, long pDefault) {
		Object value = mExtras.get(pKey);
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		if (value != null) {
			try {
				return Long.parseLong(value.toString().trim());
			} catch (NumberFormatException e) {
				// 非数字，返回默认值
			}
		}
		return pDefault;
	}

	public String getStringExtra(String pKey, String pDefault) {
		Object value = mExtras.get(pKey);
		// Any non-null value goes through toString, so a stored 5L reads as "5".
		return value == null ? pDefault : value.toString();
	}
}
