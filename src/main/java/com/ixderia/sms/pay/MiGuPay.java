/*
 * The migu SMS channel, using SMSPay unchanged.
 */
package com.ixderia.sms.pay;

public class MiGuPay extends SMSPay {

	public MiGuPay() {
		super("migu");
	}
}
