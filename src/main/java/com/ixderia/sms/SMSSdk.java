/*
 * Routes an in-game purchase to one of several SMS payment channels and reports each order to a
 * server. init builds a map of SMSPay channels keyed by pay-type string, initializes each one, and
 * records the carrier. pay fills in a missing price and name from the SDK params, picks a channel,
 * and hands off to doPay on the UI thread. doPay posts the order with status "0", then starts the
 * channel payment, and a wrapping callback posts the same parameters again with status "1", "2" or
 * "3". Activity lifecycle events and moreGame go to every registered channel, exit goes to only
 * one, and init must run before any of them.
 */
package com.ixderia.sms;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soul.record.RecordAgent;
import com.soul.sdk.SGProxy;
import com.soul.sdk.common.ActivityListenerAdapter;
import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.utils.OperatorUtils;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.ToastUtil;
import com.soul.sdk.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.AmountUtils;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.ixderia.sgsdkproject.sgtool.net.IStringHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;
import com.ixderia.sms.common.PayTypeConfig;
import com.ixderia.sms.net.NetUtils;
import com.ixderia.sms.pay.ADMPay;
import com.ixderia.sms.pay.EGamePay;
import com.ixderia.sms.pay.MMPay;
import com.ixderia.sms.pay.MiGuPay;
import com.ixderia.sms.pay.SMSPay;
import com.ixderia.sms.pay.WoShopPay;
import com.ixderia.sms.pay.vo.VoADMPayParams;
import com.ixderia.sms.pay.vo.VoPayParams;
import com.ixderia.sms.pay.vo.VoWoShopPayParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SMSSdk extends ActivityListenerAdapter {

	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static SMSSdk mSmsSdk = null;
	private Activity mActivity;
	private VoPayParams mVoPayParams;
	private String mOperator;

	/**
	 * Channels keyed by pay-type string ("migu", "mm", "woshop", "egame", "adm"). The map is
	 * filled only by putSMSPay during init, so it stays empty until init runs.
	 */
	private Map<String, SMSPay> mSMSPayMap = null;

	private SMSSdk() {
		mSMSPayMap = new HashMap<String, SMSPay>(3);
	}

	public static SMSSdk getInstance() {
		if (null == mSmsSdk) {
			synchronized (SMSSdk.class) {
				mSmsSdk = new SMSSdk();
			}
		}
		return mSmsSdk;
	}

	/**
	 * Order matters here: mActivity must be set before addSMSPay, which reads PayTypeConfig
	 * through it. The channels must also exist before the loop below initializes each of them with
	 * the same params JSON.
	 */
	public void init(final Activity pActivity, KJSONObject pSdkParamsJSON) {
		mActivity = pActivity;
		addSMSPay();
		SGProxy.getInstance().registerActivityListener(this);
		mVoPayParams = new VoPayParams(pSdkParamsJSON);

		for (SMSPay mSMSPay : mSMSPayMap.values()) {
			mSMSPay.init(pActivity, pSdkParamsJSON);
		}

		// mOperator is compared with "chinamobile" in pay to decide whether the migu override
		// applies.
		mOperator = OperatorUtils.getOperator(pActivity);
	}

	/**
	 * 计费点的"计费方式"(FixedPay)，未配置时返回null
	 * 
	 * @param pProductId
	 * @return
	 */
	private String getFixedPay(String pProductId) {
		// Walks SDK params, then "payData", then the product id, then "FixedPay"; if any level is
		// missing, the result stays null.
		String aFixedPay = null;
		KJSONObject mPayDataJSON = null;
		KJSONObject paramsJSON = SGProxy.getInstance().getSDKParamsJSON(
				mActivity);
		if (null != paramsJSON) {
			mPayDataJSON = paramsJSON.getJSONObject("payData");
		}
		if (null != mPayDataJSON) {
			KJSONObject productDataJSON = mPayDataJSON
					.getJSONObject(pProductId);
			if (null != productDataJSON) {
				aFixedPay = productDataJSON.getString("FixedPay");
			}
		}
		return aFixedPay;
	}

	public void pay(final Activity pActivity, final PayParams pPayParams,
			final IPayCallBack pPayCallBack) {
		// Both are required because later steps write into pPayParams and report through the
		// callback. When either is null, only a toast is shown.
		if (null == pPayParams || null == pPayCallBack) {
			ToastUtil.showShort(pActivity,
					"PayParams & IPayCallBack 均不能为 null");
			return;
		}

		String productId = pPayParams.getProductId();

		String aPrice = pPayParams.getPrice();
		// A price of "" or "0" is replaced by the configured price for this product id from
		// mVoPayParams.
		if (TextUtils.isEmpty(aPrice) || "0".equals(aPrice)) {
			String price = mVoPayParams.getPayPriceFen(productId);
			pPayParams.setPrice(price);
		}

		if (TextUtils.isEmpty(pPayParams.getProductName())) {
			String productName = mVoPayParams.getPayProductName(productId);
			pPayParams.setProductName(productName);
		}

		// The configured pay type is tried first, then the default pay type. Either lookup returns
		// null when that type was not registered in init.
		SMSPay mSMSPay = getSMSPay(PayTypeConfig.getInstance(pActivity)
				.getPayType());
		if (null == mSMSPay) {
			mSMSPay = getSMSPay(PayTypeConfig.getInstance(pActivity)
					.getDefaultPayType());
		}

		// 中国移动，且计费方式为"jd"，则强制 使用 migu 通道进行计费
		if ("chinamobile".equals(mOperator)
				&& "jd".equals(getFixedPay(productId))) {
			// This override wins over the configured choice. If migu was not registered, getSMSPay
			// returns null and the call ends in the 306 failure below.
			mSMSPay = getSMSPay("migu");
		}

		final SMSPay aSmsPay = mSMSPay;
		if (null != aSmsPay) {
			// doPay is posted to the UI thread through SGProxy, so pay returns before any order is
			// sent.
			SGProxy.getInstance().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					doPay(pActivity, aSmsPay, pPayParams, pPayCallBack);
				}
			});
		} else {
			SGDebug.print_w(this, "没有合适的SMS支付通道");
			// With no usable channel, onFail(306, ...) is called synchronously and no network
			// request is made.
			if (null != pPayCallBack)
				pPayCallBack.onFail(306, "支付失败，请检查手机卡状态",
						pPayParams);
		}
	}

	private void doPay(final Activity pActivity, final SMSPay pSmsPay,
			final PayParams pPayParams, final IPayCallBack pPayCallBack) {
		// Each branch below sets the order id length and the URL suffix. A pay type outside the
		// five leaves both as empty strings.
		String sdkOrderId = "";
		String urlPayType = "";

		final String umengAuit = RecordAgent.getAuit(pActivity);
		String phoneToken = DeviceUtil.getPhoneToken(pActivity);
		String appToken = DeviceUtil.getAppToken(pActivity);

		final String payType = pSmsPay.getPayType();

		VoPayParams voPayParams = pSmsPay.getVoPayParams();
		String productId = pPayParams.getProductId();
		String price = pPayParams.getPrice();

		KJSONObject extrainfo = KJSONObject.createJsonObject();
		if ("migu".equals(payType)) {
			sdkOrderId = NetUtils.getOrderId(phoneToken, 16); // 中国移动
			urlPayType = "/jd";
		} else if ("mm".equals(payType)) {
			sdkOrderId = NetUtils.getOrderId(phoneToken, 16); // 中移动
			urlPayType = "/mm";
		} else if ("woshop".equals(payType)) {
			sdkOrderId = NetUtils.getOrderId(phoneToken, 24);
			urlPayType = "/cucc"; // 中国联通通用
			// Only "woshop" adds extra info, and only when its params object is a
			// VoWoShopPayParams. Otherwise extrainfo stays an empty JSON object.
			if (null != voPayParams
					&& voPayParams instanceof VoWoShopPayParams) {
				VoWoShopPayParams voWoShopPayParams = (VoWoShopPayParams) voPayParams;
				String serviceId = voWoShopPayParams.getServiceId(productId);
				SGDebug.d(this, "serviceId = " + serviceId);
				extrainfo.put("serviceid", serviceId);
				extrainfo.put("ip_address",
						DeviceUtil.getLocalIpAddress(pActivity));
				extrainfo.put("mac_address",
						DeviceUtil.getLocalMacAddress(pActivity));
			}
		} else if ("egame".equals(payType)) {
			sdkOrderId = NetUtils.getOrderId(phoneToken, 16); // 中国电信
			urlPayType = "/ctcc";
		} else if ("adm".equals(payType)) {
			// For "adm", the channel's configured price replaces the one from pay. It is converted
			// with AmountUtils.changeY2F and written back into pPayParams, so the signed price,
			// the reported price and the channel all use it.
			if (null != voPayParams && voPayParams instanceof VoADMPayParams) {
				VoADMPayParams voADMPayParams = (VoADMPayParams) voPayParams;
				String aPrice = voADMPayParams.getPayPrice(productId);
				price = AmountUtils.changeY2F(aPrice);
				pPayParams.setPrice(price);
			}

			sdkOrderId = NetUtils.getOrderId(phoneToken, 16);
			urlPayType = "/icartoons";
		}

		// The sign covers the app token, phone token, order id and price. The price must be final
		// before this line, which is why the adm branch comes first.
		String sign = NetUtils.getSign(appToken, phoneToken, sdkOrderId, ""
				+ price, "YOUR_SIGN_KEY");
		String appOrderId = pPayParams.getAppOrderId();

		// 下单请求参数
		final Map<String, String> mPayParmsMap = new HashMap<String, String>();
		mPayParmsMap.put("auit", umengAuit);
		mPayParmsMap.put("app_token", appToken);
		mPayParmsMap.put("phone_token", phoneToken);
		mPayParmsMap.put("orderid", sdkOrderId);
		mPayParmsMap.put("goodsid", productId);
		mPayParmsMap.put("game_order", appOrderId);
		mPayParmsMap.put("price", "" + price);
		mPayParmsMap.put("sign", sign);
		mPayParmsMap.put("extrainfo", extrainfo.toString());
		mPayParmsMap.put("status", "0");
		mPayParmsMap.put("app_userid", pPayParams.getUserId());
		mPayParmsMap.put("sdk_userid", pPayParams.getSdkUserId());

		// Set before the channel payment starts, so the channel and the caller's callbacks see the
		// SDK order id and pay type.
		pPayParams.setSdkOrderId(sdkOrderId);
		pPayParams.setPayType(pSmsPay.getPayType());

		String urlNickname = voPayParams.getUrlNickname();
		SGDebug.d(this, "urlNickname = " + urlNickname);
		final String payEventUrl = NetUtils.getOrderUrl(urlNickname, urlPayType);

		// Online games start the channel payment only after the order response returns code 2000.
		// Other games start it right after the request is queued.
		final boolean isOnlineGame = SGProxy.getInstance().isOnlineGame();

		VolleyRequest.sendPostStringRequest(pActivity, payEventUrl, mPayParmsMap,
				new IStringHttpListener() {

					@Override
					public void onResponse(String response) {
						if (null != response) {
							SGLog.i("response:" + response);
							try {
								JSONObject responseJSON = new JSONObject(
										response);
								int code = responseJSON.optInt("code");
								String msg = responseJSON.optString("msg");
								SGLog.i("response msg:" + msg);
								// Code 2000 triggers the payment only for online games. For other
								// games, every response, error or exception in this listener is
								// only logged, because their payment has already started.
								if (code == 2000) {
									if (isOnlineGame) {
										pSmsPay.pay(pActivity, pPayParams,
												getSMSPayCallBack(pActivity,
														payEventUrl,
														mPayParmsMap,
														pPayCallBack));
									}
								} else {
									if (isOnlineGame) {
										pPayCallBack.onFail(302, "下单失败 code ！= 2000",
												pPayParams);
									}
								}
							} catch (Exception e) {
								if (isOnlineGame) {
									pPayCallBack.onFail(302, "下单出现了异常", pPayParams);
								}
								SGLog.e(e.toString());
							}

						} else {
							if (isOnlineGame) {
								pPayCallBack.onFail(302, "下单失败，服务端返回 response 为null",
										pPayParams);
							}
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						if (isOnlineGame) {
							pPayCallBack.onFail(302, "下单失败VolleyError",
									pPayParams);
						}
						if (null != error) {
							SGLog.i("onErrorResponse:" + error.toString());
						}
					}
				});

		// Runs right after the order request is queued, so for these games the payment does not
		// depend on the server accepting the order.
		if (!isOnlineGame) {
			pSmsPay.pay(pActivity, pPayParams,
					getSMSPayCallBack(pActivity, payEventUrl, mPayParmsMap,
							pPayCallBack));
		}
	}

	/**
	 * Wraps the caller's callback. It forwards the result first, then reposts the order parameters
	 * to the same URL with an updated status. The responses and errors from that report are
	 * ignored.
	 */
	private IPayCallBack getSMSPayCallBack(final Activity pActivity,
			final String payEventUrl, final Map<String, String> pPayParmsMap,
			final IPayCallBack pPayCallBack) {
		return new IPayCallBack() {

			@Override
			public void onSuccess(int resultCode, String sucessInfo,
					PayParams pPayParams) {
				if (null != pPayCallBack) {
					pPayCallBack.onSuccess(resultCode, sucessInfo, pPayParams);
				}
				// Status "1" marks success. The map is the one used for the order request, so only
				// this field changes.
				pPayParmsMap.put("status", "1");

				VolleyRequest.sendPostStringRequest(pActivity, payEventUrl,
						pPayParmsMap, new IStringHttpListener() {
							@Override
							public void onResponse(String response) {
							}

							@Override
							public void onErrorResponse(VolleyError error) {
							}
						});

			}

			@Override
			public void onFail(int errorCode, String failInfo,
					PayParams pPayParams) {
				if (null != pPayCallBack) {
					pPayCallBack.onFail(errorCode, failInfo, pPayParams);
				}
				// For example, errorCode 303 gives status "3", while any other code, such as 302
				// or 306, gives status "2".
				if (303 == errorCode) {
					pPayParmsMap.put("status", "3");
				} else {
					pPayParmsMap.put("status", "2");
				}
				VolleyRequest.sendPostStringRequest(pActivity, payEventUrl,
						pPayParmsMap, new IStringHttpListener() {
							@Override
							public void onResponse(String response) {
							}

							@Override
							public void onErrorResponse(VolleyError error) {
							}
						});
			}
		};
	}

	/**
	 * Only one channel handles exit: migu if it is registered, otherwise egame. With neither, the
	 * listener is called directly with customParams.
	 */
	public void exit(Activity pActivity, Map<String, String> customParams,
			IExitListener pExitListener) {
		if (null != mSMSPayMap) {
			SMSPay mMiguSMSPay = getSMSPay("migu");
			SMSPay mEGameSMSPay = getSMSPay("egame");

			if (null != mMiguSMSPay) {
				mMiguSMSPay.exit(pActivity, customParams, pExitListener);
			} else if (null != mEGameSMSPay) {
				mEGameSMSPay.exit(pActivity, customParams, pExitListener);
			} else {
				if (null != pExitListener) {
					pExitListener.onExit(customParams);
				}
			}
		} else {
			if (null != pExitListener) {
				pExitListener.onExit(customParams);
			}
		}
	}

	/**
	 * Every registered channel gets the call; with an empty map, nothing happens.
	 */
	public void moreGame(Activity pActivity) {
		for (SMSPay mSMSPay : mSMSPayMap.values()) {
			mSMSPay.moreGame(pActivity);
		}
	}

	/**
	 * Each supported type is registered. "mm" also requires SmsSdkHelper.ydPayType to equal "mm"
	 * ignoring case, which is set only after initMM's delayed task has run. If nothing is
	 * registered, the default type is tried, and an unrecognized default leaves the map empty.
	 */
	private void addSMSPay() {

		if (PayTypeConfig.getInstance(mActivity).isSupportPayType("migu")) {
			putSMSPay("migu");
		}

		if (PayTypeConfig.getInstance(mActivity).isSupportPayType("mm")) {
			// 仅当服务端配置的移动计费方式为 mm 时才启用
			if ("mm".equalsIgnoreCase(SmsSdkHelper.ydPayType))
				putSMSPay("mm");
		}

		if (PayTypeConfig.getInstance(mActivity).isSupportPayType("woshop")) {
			putSMSPay("woshop");
		}

		if (PayTypeConfig.getInstance(mActivity).isSupportPayType("egame")) {
			putSMSPay("egame");
		}

		if (PayTypeConfig.getInstance(mActivity).isSupportPayType("adm")) {
			putSMSPay("adm");
		}

		if (mSMSPayMap.isEmpty()) {
			String defaultPayType = PayTypeConfig.getInstance(mActivity)
					.getDefaultPayType();
			if (!TextUtils.isEmpty(defaultPayType)) {
				putSMSPay(defaultPayType);
			}
		}

	}

	/**
	 * Strings that are not recognized are ignored. A repeated call replaces the channel with a new
	 * instance.
	 */
	private void putSMSPay(String pPayType) {
		if ("migu".equals(pPayType)) {
			mSMSPayMap.put("migu", new MiGuPay());
		} else if ("mm".equals(pPayType)) {
			mSMSPayMap.put("mm", new MMPay());
		} else if ("woshop".equals(pPayType)) {
			mSMSPayMap.put("woshop", new WoShopPay());
		} else if ("egame".equals(pPayType)) {
			mSMSPayMap.put("egame", new EGamePay());
		} else if ("adm".equals(pPayType)) {
			mSMSPayMap.put("adm", new ADMPay());
		}
	}

	private SMSPay getSMSPay(String pPayType) {
		return mSMSPayMap.get(pPayType);
	}

	/**
	 * This listener was registered with SGProxy in init, and each lifecycle event is forwarded to
	 * every channel.
	 */
	@Override
	public void onResume() {
		for (SMSPay mSMSPay : mSMSPayMap.values()) {
			mSMSPay.onResume();
		}
	}

	@Override
	public void onPause() {
		for (SMSPay mSMSPay : mSMSPayMap.values()) {
			mSMSPay.onPause();
		}
	}

	@Override
	public void onDestroy() {
		for (SMSPay mSMSPay : mSMSPayMap.values()) {
			mSMSPay.onDestroy();
		}
	}
}
