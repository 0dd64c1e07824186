/*
 * Gives each install one id: the first call strips the dashes from a random UUID (32 hex
 * characters) and commits it to private preferences, and every later call returns that stored
 * value.
 */
package com.soul.record;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class RecordAgent {

	private static final String PREFS = "sg_record";
	private static final String KEY_AUIT = "auit";

	/**
	 * 每次安装唯一的 id，首次使用时生成并保存
	 */
	public static synchronized String getAuit(Context pContext) {
		SharedPreferences prefs = pContext.getApplicationContext()
				.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String auit = prefs.getString(KEY_AUIT, null);
		if (auit == null) {
			auit = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_AUIT, auit).commit();
		}
		return auit;
	}
}
