/*
 * Robolectric tests that drive SGAndSDK's static calls (pay, checkUnknownPay, exit, moreGame,
 * pauseGame, getSnowUserid) and check what each one leaves behind. The evidence is the billing
 * requests in OperatorBilling.PAY_REQUESTS, the orders in GameServer.ORDERS, log lines by tag,
 * toasts, dialogs and the list unityMessages() returns. The singletons and record lists are
 * static, so startGame resets them before every test. Each test calls settle() after an action and
 * only then asserts.
 */
package com.ixderia.garfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixderia.sms.SMSSdk;
import com.ixderia.sms.SmsSdkHelper;
import com.ixderia.sms.common.PayTypeConfig;
import com.ixderia.sms.net.NetUtils;
import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.pay.PayProxy;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import gameserver.GameServer;
import operator.billing.OperatorBilling;

public class SGAndSDKPayTest extends SDKTestBase {

    // a fresh process: no SMSSdk or PayTypeConfig, no server pay type before initMM's delayed task
    @Before
    @Override
    public void startGame() throws Exception {
        // Nulling the cached singletons makes each test build them again, so a pay type chosen
        // under one test's SIM operator cannot carry into the next.
        setStatic(SMSSdk.class, "mSmsSdk", null);
        setStatic(SmsSdkHelper.class, "ydPayType", null);
        setStatic(PayTypeConfig.class, "mInstance", null);
        // These record lists are static and would otherwise hold entries from earlier tests, which
        // would break the exact toString comparisons below.
        GameServer.ORDERS.clear();
        OperatorBilling.PAY_REQUESTS.clear();
        OperatorBilling.MORE_GAME_CHANNELS.clear();
        // The reset comes before super.startGame(), so anything recorded during startup lands in
        // the emptied lists.
        super.startGame();
    }

    @Test
    public void unpaidJdProductOnChinaMobileGoesToMiguAndFails() throws Exception {
        // The shadow TelephonyManager reports operator code 46000, the code the OperatorUtils test
        // maps to "chinamobile".
        shadowOf((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        // SGAndSDK.mActivity is cleared before init, so init starts from an unset activity while
        // the new SIM operator is in place.
        setStatic(SGAndSDK.class, "mActivity", null);
        SGAndSDK.init(mActivity);
        SGAndSDK.pay("1");
        // The expected request, callback, toast and logs are only checked after both settle()
        // calls.
        settle();
        settle();
        // Exactly one request is expected: channel migu, code 006001, amount 600.
        assertEquals("[migu:006001:600]", OperatorBilling.PAY_REQUESTS.toString());
        assertTrue(unityMessages().contains("SDKHandler.BuyFailCallBack(1)"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        List<String> l = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("SGAgent")) l.add(i.msg);
        // The SGAgent log must hold just these two events in this order, with end status 2 for the
        // failed migu payment.
        assertEquals("[onPayBeginEvent productId=1 info=, onPayEndEvent status=2 productId=1 payType=migu]", l.toString());
        l.clear();
        for (Map<String, String> o : GameServer.ORDERS) {
            // Concatenating goodsid and price checks both fields at once: goodsid 1 plus price 600
            // gives "1600".
            assertEquals("1600", o.get("goodsid") + o.get("price"));
            l.add(o.get("status"));
        }
        // Sorting makes the check independent of the order in which the two status records were
        // stored; statuses 0 and 2 must both appear.
        Collections.sort(l);
        assertEquals("[0, 2]", l.toString());
    }

    @Test
    public void paidOnUnknownOperatorGoesToAdmSignedInFen() throws Exception {
        // The paid flag is on only through the first settle() and is turned off before the second,
        // so later tests start with it off.
        OperatorBilling.setPaid(true);
        SGAndSDK.pay("2");
        settle();
        OperatorBilling.setPaid(false);
        settle();
        // With no SIM operator set, product 2 goes to adm with code A002 and amount 990.
        assertEquals("[adm:A002:990]", OperatorBilling.PAY_REQUESTS.toString());
        assertTrue(unityMessages().contains("SDKHandler.BuySucCallBack(2)"));
        List<String> l = new ArrayList<>();
        for (Map<String, String> o : GameServer.ORDERS) {
            assertEquals("990", o.get("price"));
            // The expected sign is recomputed with NetUtils.getSign from each stored order's own
            // tokens and order id, the price 990 and the key literal, and must equal the stored
            // sign.
            assertEquals(NetUtils.getSign(o.get("app_token"), o.get("phone_token"), o.get("orderid"), "990", "YOUR_SIGN_KEY"), o.get("sign"));
            l.add(o.get("status"));
        }
        Collections.sort(l);
        assertEquals("[0, 1]", l.toString());
    }

    @Test
    public void chinaMobileProductWithoutFixedPayGoesToMm() throws Exception {
        shadowOf((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        // The same product 2 under operator 46000 goes to mm instead, with code 30000002 and
        // amount 1000.
        SGAndSDK.pay("2");
        settle();
        assertEquals("[mm:30000002:1000]", OperatorBilling.PAY_REQUESTS.toString());
    }

    @Test
    public void checkUnknownPayRestoresAPaidOrderWhoseCallbackThrewOnce() throws Exception {
        PayParams p = new PayParams();
        p.setProductId("2");
        OperatorBilling.setPaid(true);
        // Paying through PayProxy directly with an onSuccess that throws leaves a paid order whose
        // success callback failed.
        PayProxy.getInstance().pay(mActivity, p, new IPayCallBack() {
            public void onSuccess(int c, String s, PayParams q) {
                throw new IllegalStateException();
            }

            public void onFail(int c, String s, PayParams q) {
            }
        });
        settle();
        OperatorBilling.setPaid(false);
        // checkUnknownPay runs twice, but the restore message must appear exactly once, so the
        // second call must not restore the same order again.
        SGAndSDK.checkUnknownPay();
        SGAndSDK.checkUnknownPay();
        assertEquals(1, Collections.frequency(unityMessages(), "SDKHandler.RestoreSucCallBack(2)"));
    }

    @Test
    public void snowUseridIsOnePositiveId() {
        // The id must be positive and stay the same on a second call.
        long id = SGAndSDK.getSnowUserid();
        assertTrue(id > 0);
        assertEquals(id, SGAndSDK.getSnowUserid());
    }

    @Test
    public void exitShowsTheGameDialogWhoseOkFinishes() throws Exception {
        SGAndSDK.exit();
        settle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The exit dialog's message and positive-button text are compared with the literal
        // strings.
        assertEquals("确定退出游戏？", shadowOf(d).getMessage().toString());
        assertEquals("确定", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(mActivity.isFinishing());
        // the game relaunched in the same process: exit now closes the new activity
        Activity relaunched = Robolectric.buildActivity(Activity.class).setup().get();
        // Calling init with the new activity makes the next exit act on it; the assertion checks
        // the relaunched activity, not the one finished above.
        SGAndSDK.init(relaunched);
        SGAndSDK.exit();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(relaunched.isFinishing());
    }

    @Test
    public void moreGameOpensEveryChannelsPage() {
        SGAndSDK.moreGame();
        // The channels are copied and the shared static list cleared before asserting, so a
        // failing assertion still leaves the list empty; sorting removes any dependence on opening
        // order.
        List<String> l = new ArrayList<>(OperatorBilling.MORE_GAME_CHANNELS);
        OperatorBilling.MORE_GAME_CHANNELS.clear();
        Collections.sort(l);
        assertEquals("[adm, egame, migu, mm, woshop]", l.toString());
    }

    @Test
    public void pauseGameReachesUserProxy() {
        SGAndSDK.pauseGame();
        // Only the first UserProxy log line is checked.
        assertEquals("pauseGame: no channel has a pause page", ShadowLog.getLogsForTag("UserProxy").get(0).msg);
    }

    @Test
    public void smsSdkGetsTheActivityLifecycle() {
        // Clearing the log first means only this new activity's lifecycle produces the MiGuPay
        // lines counted below.
        ShadowLog.clear();
        // setup() runs create, start and resume, then pause, stop and destroy follow; containsAll
        // accepts extra lines and any order.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        List<String> l = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("MiGuPay")) l.add(i.msg);
        assertTrue(l.containsAll(Arrays.asList("migu onResume", "migu onPause", "migu onDestroy")));
    }
}
