/*
 * Converts yuan price strings to fen.
 */
package com.ixderia.sgsdkproject.sgtool;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountUtils {

	/**
	 * 元转分："6" -> "600"，"0.5" -> "50"；无效金额返回 "0"
	 */
	public static String changeY2F(String pYuan) {
		try {
			// Rounds half-up to whole fen: "0.125" × 100 = 12.5 → "13"; null or non-numeric input
			// lands in the catch.
			return new BigDecimal(pYuan.trim()).multiply(new BigDecimal(100))
					.setScale(0, RoundingMode.HALF_UP).toPlainString();
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
	}
}
