/*
 * Builds numeric order ids from the clock plus a rolling sequence shared by all callers through
 * static atomic state.
 */
package com.soul.sdk.utils;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class OrderIdUtils {

	private static final AtomicInteger mCounter = new AtomicInteger();
	private static final Random mRandom = new Random();

	/**
	 * 纯数字订单号：毫秒时间 + 4 位序号，不足 len 位以随机数补齐，超出则取末尾 len 位。
	 */
	public static String createOrderId(int pLen) {
		// Masking the sign bit keeps the value non-negative after the counter wraps past
		// Integer.MAX_VALUE, so % 10000 always gives 0..9999.
		int seq = (mCounter.getAndIncrement() & Integer.MAX_VALUE) % 10000;
		StringBuilder sb = new StringBuilder();
		sb.append(System.currentTimeMillis()).append(String.format("%04d", seq));
		while (sb.length() < pLen) {
			sb.append(mRandom.nextInt(10));
		}
		// A 13-digit time plus 4 sequence digits gives 17 characters. pLen 20 appends 3 random
		// digits, pLen 10 keeps the last 10, and a pLen of 0 or less gives an empty string.
		return sb.substring(sb.length() - Math.max(pLen, 0));
	}
}
