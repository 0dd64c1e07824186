/*
 * Holds one order's fields as strings, which PayProxy reads back when it saves a successful order.
 */
package com.soul.sdk.plugin.pay;

/**
 * 支付参数。Every string starts as "" and a null set becomes "", because the values end up as
 * Volley form values, which may not be null.
 */
public class PayParams {
	/**
	 * Because every field starts as "" and passes through nonNull on set, each getter returns a
	 * non-null string even before any setter runs.
	 */
	private String mProductId = "";
	/**
	 * Whole fen as text, for example "600" for 6 yuan.
	 */
	private String mPrice = ""; // 分
	private String mProductName = "";
	private String mProductDesc = "";
	private String mAppOrderId = "";
	private String mPayType = "";
	private String mSdkOrderId = "";
	private String mUserId = "";
	private String mSdkUserId = "";

	/**
	 * Calling setPrice(null) and then getPrice() yields "" rather than null.
	 */
	private static String nonNull(String pValue) {
		return null == pValue ? "" : pValue;
	}

	public String getProductId() {
		return mProductId;
	}

	public void setProductId(String pProductId) {
		mProductId = nonNull(pProductId);
	}

	public String getPrice() {
		return mPrice;
	}

	public void setPrice(String pPrice) {
		mPrice = nonNull(pPrice);
	}

	public String getProductName() {
		return mProductName;
	}

	public void setProductName(String pProductName) {
		mProductName = nonNull(pProductName);
	}

	public void setProductDesc(String pProductDesc) {
		mProductDesc = nonNull(pProductDesc);
	}

	public String getAppOrderId() {
		return mAppOrderId;
	}

	public void setAppOrderId(String pAppOrderId) {
		mAppOrderId = nonNull(pAppOrderId);
	}

	public String getPayType() {
		return mPayType;
	}

	public void setPayType(String pPayType) {
		mPayType = nonNull(pPayType);
	}

	public void setSdkOrderId(String pSdkOrderId) {
		mSdkOrderId = nonNull(pSdkOrderId);
	}

	public String getUserId() {
		return mUserId;
	}

	public String getSdkUserId() {
		return mSdkUserId;
	}
}
