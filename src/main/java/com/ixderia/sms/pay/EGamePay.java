/*
 * The egame SMS channel, using SMSPay unchanged.
 */
package com.ixderia.sms.pay;

public class EGamePay extends SMSPay {

	public EGamePay() {
		super("egame");
	}
}
