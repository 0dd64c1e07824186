/*
 * JSONObject subclass whose lookups return null or defaults instead of throwing, and whose nested
 * objects are handed out as KJSONObject.
 */
package com.soul.sdk.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json 的封装：不抛受检异常，取不到时返回 null。
 */
public class KJSONObject extends JSONObject {

	public KJSONObject() {
		super();
	}

	private KJSONObject(String pJson) throws JSONException {
		super(pJson);
	}

	public static KJSONObject createJsonObject() {
		return new KJSONObject();
	}

	/** null when the text is null or not a JSON object */
	public static KJSONObject createJsonObject(String pJson) {
		if (pJson == null) {
			return null;
		}
		// Text that is not a JSON object, such as "[1]", gives null.
		try {
			return new KJSONObject(pJson);
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public KJSONObject put(String pKey, Object pValue) {
		try {
			// A JSONException from the parent put is printed, and this object is returned
			// unchanged so that chained puts continue.
			super.put(pKey, pValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public KJSONObject put(String pKey, int pValue) {
		// Routed through the Object version, so an int put also swallows the exception and returns
		// KJSONObject.
		return put(pKey, (Object) pValue);
	}

	/** KJSONObject, or null when missing / not an object */
	@Override
	public KJSONObject getJSONObject(String pKey) {
		Object value = opt(pKey);
		if (value instanceof KJSONObject) {
			return (KJSONObject) value;
		}
		if (!(value instanceof JSONObject)) {
			return null;
		}
		// A nested plain JSONObject is copied by reparsing its text and stored back under the same
		// key, so later calls return that copy and edits to it stay in this object.
		KJSONObject object = createJsonObject(value.toString());
		put(pKey, object); // 替换为 KJSONObject，下次直接返回同一对象
		return object;
	}

	/** null when missing */
	@Override
	public String getString(String pKey) {
		// Unlike JSONObject.getString, a missing key gives null rather than an exception.
		return getString(pKey, null);
	}

	public String getString(String pKey, String pDefault) {
		Object value = opt(pKey);
		// JSON null counts as missing, and other values are stringified, so 12 gives "12".
		if (value == null || value == JSONObject.NULL) {
			return pDefault;
		}
		return String.valueOf(value);
	}
}
