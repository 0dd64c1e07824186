/*
 * The mm SMS channel, using SMSPay unchanged.
 */
package com.ixderia.sms.pay;

public class MMPay extends SMSPay {

	public MMPay() {
		super("mm");
	}
}
