/*
 * Singleton that handles paying and two per-install stores kept in SharedPreferences: pending
 * successful orders and a generated user id. pay wraps the game's callback, so each success is
 * written down before the game sees it and erased only after the game's callback returns.
 * checkUnknownPay later drains whatever entries remain. getCustomData answers type 203 with the
 * stored user id, creating it first if needed.
 */
package com.soul.sdk.plugin.pay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixderia.sms.SMSSdk;
import com.soul.sdk.SGProxy;
import com.soul.sdk.common.DataBundle;
import com.soul.sdk.common.ISDKCallBack;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.json.KJSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

/**
 * Hands payments on to SMSSdk. A successful order is kept in SharedPreferences until the game's
 * onSuccess has returned, so an order whose success never reached the game (the process died or
 * the game's callback threw) is reported later by checkUnknownPay.
 */
public class PayProxy {

	/**
	 * One entry per pending order: a random UUID key mapped to JSON text with check_game_orderid,
	 * check_productid and check_price.
	 */
	private static final String PREFS_ORDERS = "sg_pay_orders";
	/**
	 * Separate file that holds only the generated user id.
	 */
	private static final String PREFS_USER = "sg_pay_user";
	private static final String KEY_SNOW_USERID = "SNOW_USERID";

	private static PayProxy mInstance;

	private PayProxy() {
	}

	public static synchronized PayProxy getInstance() {
		if (null == mInstance) {
			mInstance = new PayProxy();
		}
		return mInstance;
	}

	public void pay(Activity pActivity, PayParams pPayParams,
			final IPayCallBack pPayCallBack) {
		// The wrapper keeps the application context, which outlives the paying activity.
		final Context aContext = pActivity.getApplicationContext();
		// With no game callback nothing is wrapped, so no order is ever saved.
		IPayCallBack aWrapper = null == pPayCallBack ? null : new IPayCallBack() {

			@Override
			public void onSuccess(int resultCode, String sucessInfo,
					PayParams pParams) {
				// Written before the game's onSuccess, so the order survives a process death
				// during that call.
				String aKey = saveOrder(aContext, pParams);
				try {
					pPayCallBack.onSuccess(resultCode, sucessInfo, pParams);
					// Reached only when the game returned normally; a RuntimeException skips it,
					// and an Error propagates, and both leave the order stored.
					getOrders(aContext).edit().remove(aKey).commit();
				} catch (RuntimeException e) {
					// 订单保留，由 checkUnknownPay 补发
					SGDebug.print_e(PayProxy.this, "game onSuccess threw, order kept: " + e);
				}
			}

			@Override
			public void onFail(int resultCode, String failInfo,
					PayParams pParams) {
				// Failures are passed straight through and are never stored.
				pPayCallBack.onFail(resultCode, failInfo, pParams);
			}
		};
		SMSSdk.getInstance().pay(pActivity, pPayParams, aWrapper);
	}

	private String saveOrder(Context pContext, PayParams pPayParams) {
		// A random key per order, so two successes never overwrite each other's entry.
		String aKey = UUID.randomUUID().toString();
		KJSONObject aOrder = KJSONObject.createJsonObject();
		aOrder.put("check_game_orderid", pPayParams.getAppOrderId());
		aOrder.put("check_productid", pPayParams.getProductId());
		aOrder.put("check_price", pPayParams.getPrice());
		// commit writes synchronously, so the entry is on disk before the game is called.
		getOrders(pContext).edit().putString(aKey, aOrder.toString()).commit();
		SGDebug.d(this, "order saved " + aOrder);
		return aKey;
	}

	private static SharedPreferences getOrders(Context pContext) {
		return pContext.getSharedPreferences(PREFS_ORDERS, Context.MODE_PRIVATE);
	}

	/**
	 * 漏单查询：reports each stored order once, then deletes it (after pCallBack returns).
	 */
	public void checkUnknownPay(Context pContext, ISDKCallBack pCallBack) {
		Context aContext = null != pContext ? pContext : SGProxy.getInstance()
				.getApplication();
		if (null == aContext || null == pCallBack) {
			SGDebug.print_w(this, "checkUnknownPay: no context or callback");
			return;
		}
		SharedPreferences aOrders = getOrders(aContext);
		for (Map.Entry<String, ?> aEntry : aOrders.getAll().entrySet()) {
			KJSONObject aOrder = KJSONObject.createJsonObject(String
					.valueOf(aEntry.getValue()));
			// An entry that does not parse as a JSON object is not reported but is still removed
			// below.
			if (null != aOrder) {
				DataBundle aData = new DataBundle();
				aData.putExtra("check_game_orderid", aOrder.getString("check_game_orderid", ""));
				aData.putExtra("check_productid", aOrder.getString("check_productid", ""));
				aData.putExtra("check_price", aOrder.getString("check_price", ""));
				SGDebug.d(this, "unknown order " + aOrder);
				// Removal follows the callback, so if the callback throws, this entry and every
				// entry not yet visited stay for the next check.
				pCallBack.onCallBack(aData);
			}
			aOrders.edit().remove(aEntry.getKey()).commit();
		}
	}

	/**
	 * 203: SNOW_USERID, a positive id made once per install. Other types: null.
	 */
	public synchronized DataBundle getCustomData(int pType) {
		// Only type 203 is handled.
		if (203 != pType) {
			return null;
		}
		// Needs SGProxy.initApplication to have run, since the application is used directly;
		// because the method is synchronized, two first calls cannot create and store two
		// different ids.
		SharedPreferences aPrefs = SGProxy.getInstance().getApplication()
				.getSharedPreferences(PREFS_USER, Context.MODE_PRIVATE);
		// A missing entry reads as 0, which the check below treats like any non-positive stored
		// value.
		long aUserId = aPrefs.getLong(KEY_SNOW_USERID, 0L);
		if (aUserId <= 0L) {
			// Clearing the sign bit keeps the value in 0..Long.MAX_VALUE; for example, -5 becomes
			// 9223372036854775803, and the rare 0 becomes 1, so the stored id is always positive.
			aUserId = new SecureRandom().nextLong() & Long.MAX_VALUE;
			if (0L == aUserId) {
				aUserId = 1L;
			}
			aPrefs.edit().putLong(KEY_SNOW_USERID, aUserId).commit();
		}
		DataBundle aData = new DataBundle();
		aData.putExtra(KEY_SNOW_USERID, aUserId);
		return aData;
	}
}
