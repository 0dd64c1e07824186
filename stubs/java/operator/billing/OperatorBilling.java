/*
 * Stand-in for the Chinese operators' SMS billing SDKs (China Mobile MIGU / MM, China Unicom
 * WoShop, China Telecom EGame, ADM). It sends no SMS: every payment answers "unpaid" on the main
 * looper unless a test itself called setPaid(true); more-games pages are only recorded and logged.
 */
package operator.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OperatorBilling {

	public static final int RESULT_PAID = 0;
	public static final int RESULT_UNPAID = 1;

	private static final String TAG = "OperatorBilling";

	/** Each pay request as "channel:paycode:price". */
	public static final List<String> PAY_REQUESTS = Collections.synchronizedList(new ArrayList<String>());
	/** The channel of each more-games page opened. */
	public static final List<String> MORE_GAME_CHANNELS = Collections.synchronizedList(new ArrayList<String>());

	private static volatile boolean sPaid = false;

	public interface ResultCallback {
		void onResult(int pResultCode, String pMessage);
	}

	private OperatorBilling() {
	}

	/** Only tests call this. */
	public static void setPaid(boolean pPaid) {
		sPaid = pPaid;
	}

	public static void pay(Activity pActivity, String pChannel, String pPayCode,
			String pPrice, final ResultCallback pCallback) {
		PAY_REQUESTS.add(pChannel + ":" + pPayCode + ":" + pPrice);
		final boolean aPaid = sPaid;
		Log.i(TAG, "pay channel=" + pChannel + " paycode=" + pPayCode + " price=" + pPrice
				+ " -> " + (aPaid ? "paid" : "unpaid"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (aPaid) {
					pCallback.onResult(RESULT_PAID, "paid");
				} else {
					pCallback.onResult(RESULT_UNPAID, "unpaid: no SMS billing on this device");
				}
			}
		});
	}

	public static void moreGame(Activity pActivity, String pChannel) {
		MORE_GAME_CHANNELS.add(pChannel);
		Log.i(TAG, "moreGame opened for channel " + pChannel);
	}
}
