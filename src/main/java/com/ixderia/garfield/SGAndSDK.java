/*
 * Bridges a Unity game to native Android services: the C# side calls these public static methods,
 * most of which hop onto the UI thread and hand off to SDK proxies for payment, exit and
 * more-games screens, ads, sharing, feedback and code exchange. Results go back to Unity through
 * UnitySendMessage to the "SDKHandler" object, under fixed method names such as BuySucCallBack,
 * AdsCallback or ShareDone. All state is static: the bound Activity and a server config object,
 * both set by init, which must run first because most methods dereference mActivity. Payment
 * outcomes are also sent to the analytics agent, and a nested AsyncTask downloads an APK with a
 * progress notification before launching the installer.
 */
package com.ixderia.garfield;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.soul.sdk.SGProxy;
import com.soul.sdk.common.DataBundle;
import com.soul.sdk.common.ISDKCallBack;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.plugin.ads.ISGAdsCallback;
import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.pay.PayProxy;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.plugin.user.UserProxy;
import com.soul.sdk.utils.OrderIdUtils;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.ToastUtil;
import com.soul.sdk.utils.json.KJSONObject;
import com.ixderia.analytics.SGAgent;
import com.ixderia.feedback.FeedbackSDK;
import com.ixderia.garfield.utils.ExchangeUtils;
import com.ixderia.garfield.vo.VoCpServerConfig;
import com.ixderia.garfield.vo.VoPayData;
import com.ixderia.sgsdkproject.sgtool.AppInfoUtil;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.share.ShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Only static members, so one Activity at a time is bound for the whole process.
 */
public class SGAndSDK {

    /**
     * Used by every dialog, toast, intent and proxy call below; it stays null until init runs and
     * is replaced when init receives a different instance.
     */
    private static Activity mActivity = null;

    /**
     * The config getters below fall back to fixed defaults while this is still null.
     */
    private static VoCpServerConfig mVoCpServerConfig;//CP服务器端配置参数

    private static final String TAG = "SGAndSDK";


    /**
     * Re-initialises the proxy and rebuilds the config only when given a different Activity, so
     * repeated calls with the same one keep the existing state.
     */
    public static void init(Activity pActivity) {
        // 重建或重新启动后的新Activity重新初始化，不再使用已结束的旧Activity
        if (mActivity != pActivity) {
            SGProxy.getInstance().init(pActivity);
            mActivity = pActivity;
            mVoCpServerConfig = new VoCpServerConfig();
        }

        // Sits outside the identity check, so the feedback SDK is initialised on every call,
        // including repeated calls with the same Activity.
        FeedbackSDK.init(pActivity.getApplication(), "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
    }

    //前台使用UnitySendMessage 主动发消息给C#
    private static void sendNotifyUnity(String func, String strData) {
        // The Unity scene must contain an object named SDKHandler with a method matching func;
        // strData is passed as its single string argument.
        UnityPlayer.UnitySendMessage("SDKHandler", func, strData);
    }

    /**
     * Unity receives only the product id, or an empty string when the params are null.
     */
    private static void sendPayNotifyUnity(String func, PayParams pPayParams) {
        String productId = "";
        if (pPayParams != null) {
            productId = pPayParams.getProductId();
        }
        sendNotifyUnity(func, productId);
    }



    /**
     * 购买, productID 商品编号
     *
     * @param productId
     */
    public static void pay(String productId) {
        SGDebug.w(TAG, "pay :" + productId);

        // Price and name are looked up by productId in the SDK params JSON on every call, so a new
        // pay call always reflects the current params.
        KJSONObject aSDKParamsJSON = SGProxy.getInstance().getSDKParamsJSON(SGAndSDK.mActivity);
        VoPayData aVoPayData = new VoPayData(aSDKParamsJSON);

        // Declared final so the anonymous Runnable below can capture it.
        final PayParams pPayParams = new PayParams();
        pPayParams.setProductId(productId);
        pPayParams.setPrice(aVoPayData.getPayPrice(productId));
        pPayParams.setProductName(aVoPayData.getPayProductName(productId));
        pPayParams.setProductDesc(pPayParams.getProductName());
        // Each purchase gets a fresh app order id, so two taps on the same product create two
        // separate orders.
        pPayParams.setAppOrderId(OrderIdUtils.createOrderId(20));

        // Posted to the UI thread so the payment screens open there whichever thread calls pay;
        // pay itself returns at once, and the result arrives later through IPayCallBack.
        SGAndSDK.mActivity.runOnUiThread(new Runnable() {
            public void run() {

                // The begin event is logged before the proxy starts, so every attempt is counted,
                // whether it later succeeds or fails.
                SGAgent.onPayBeginEvent(pPayParams.getProductId(), "");
                PayProxy.getInstance().pay(SGAndSDK.mActivity, pPayParams, new IPayCallBack() {

                    @Override
                    public void onFail(int reslutCode, String failInfo, PayParams pPayParams) {
                        SGDebug.w(TAG, "返回到游戏端 :" + failInfo);
                        ToastUtil.showShort(SGAndSDK.mActivity, failInfo);
                        sendPayNotifyUnity("BuyFailCallBack", pPayParams);
                        onPayFailAction(reslutCode, pPayParams);

                    }

                    @Override
                    public void onSuccess(int reslutCode, String sucessInfo, PayParams pPayParams) {
                        SGDebug.w(TAG, "返回到游戏端 :" + sucessInfo);
                        sendPayNotifyUnity("BuySucCallBack", pPayParams);
                        onPaySuccAction(pPayParams);
                    }
                });

            }
        });


    }

    /**
     * 支付成功
     */
    private static void onPaySuccAction(PayParams pPayParams) {
        // Price falls back to 0 when params are null or the price is not a whole number, for
        // example a getPrice of "6.00" makes Integer.valueOf throw, the exception is caught, and 0
        // is reported.
        int price = 0;
        String productId = "";
        String payType = "";

        if (pPayParams != null) {
            try {
                price = Integer.valueOf(pPayParams.getPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            productId = pPayParams.getProductId();
            payType = pPayParams.getPayType();
        }
        SGAgent.onPaySuccEvent(price, productId, payType);
        // Status 1 marks a successful end; onPayFailAction sends 2 or 3 for the same event.
        SGAgent.onPayEndEvent(1, productId, payType);
    }

    /**
     * 支付失败
     */
    private static void onPayFailAction(int errorCode, PayParams pPayParams) {

        String productId = "";
        String payType = "";
        if (pPayParams != null) {
            productId = pPayParams.getProductId();
            payType = pPayParams.getPayType();
        }
        // 303 记为状态3，其余记为状态2
        if (303 == errorCode) {
            SGAgent.onPayEndEvent(3, productId, payType);
        } else {
            SGAgent.onPayEndEvent(2, productId, payType);
        }
    }



    /**
     * 更多游戏
     */
    public static void moreGame() {
        SGDebug.d(TAG, "SGAndSDK->moreGame");

        // Runs the proxy's more-games screen on the UI thread; nothing is reported back to Unity.
        SGAndSDK.mActivity.runOnUiThread(new Runnable() {
            public void run() {

                UserProxy.getInstance().moreGame(SGAndSDK.mActivity);

            }
        });

    }


    /**
     * 暂停游戏界面功能
     * 游戏调用该方法时,SDK会触发一些界面
     */
    public static void pauseGame() {
        SGDebug.d(TAG, "SGAndSDK->pauseGame");

        // The pause screen is shown by the proxy on the UI thread; the game gets no callback from
        // here.
        SGAndSDK.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                UserProxy.getInstance().pauseGame(SGAndSDK.mActivity);
            }
        });
    }

    /**
     * 触发该方法显示游戏与SDK 融合的退出界面
     */
    public static boolean exit() {
        SGDebug.d(TAG, "SGAndSDK->exit");
        // Always returns true at once; the user's actual choice arrives later in onExit and is
        // handled there.
        SGAndSDK.mActivity.runOnUiThread(new Runnable() {
            public void run() {

                UserProxy.getInstance().exit(SGAndSDK.mActivity, null, new IExitListener() {
                    @Override
                    public void onExit(Map<String, String> pParams) {
                        SGDebug.print_d(TAG, "SGAndSDK-->退出回调到游戏端");
                        // A null map, a missing isExit key or any value other than "true" in any
                        // letter case all end in the game's own confirmation dialog.
                        if (pParams != null) {
                            String isExit = pParams.get("isExit");
                            // Calling equalsIgnoreCase on the literal means a null isExit is
                            // simply false and cannot throw.
                            if ("true".equalsIgnoreCase(isExit)) {
                                //游戏退出提示页面 点击了退出游戏
                                SGAndSDK.mActivity.finish();
                            } else {
                                //游戏退出提示页面 点击了取消 显示游戏自己的退出界面
                                showExitDialog();
                            }
                        } else {
                            //游戏退出提示页面 点击了取消 显示游戏自己的退出界面
                            showExitDialog();
                        }
                    }
                });

            }
        });


        return true;
    }

    /**
     * 退出提示的Dialog
     */
    private static void showExitDialog() {
        // The dialog title comes from the application label; confirming finishes the bound
        // Activity, and cancelling only closes the dialog.
        PackageManager pm = SGAndSDK.mActivity.getPackageManager();
        String appName = SGAndSDK.mActivity.getApplicationInfo().loadLabel(pm).toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(SGAndSDK.mActivity);
        if (appName != null) {
            builder.setTitle(appName);
        }

        builder.setMessage("确定退出游戏？");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 关闭当前Activity
                SGAndSDK.mActivity.finish();
            }
        });
        // A null listener makes this button just close the dialog with no other action.
        builder.setNegativeButton("取消", null);
        builder.show();

    }

    /**
     * 没有网络弹出设置按钮弹窗
     */
    public static void openNetSettings() {
        SGDebug.d(TAG, "openNetSettings");

        // The whole dialog build runs on the UI thread inside a try, so a failure to show it is
        // only printed and the game continues.
        SGAndSDK.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(SGAndSDK.mActivity);

                    mBuilder.setTitle("没有网络连接");
                    mBuilder.setMessage("您可以在“设置”中为游戏打开网络。");
                    // The positive slot carries the cancel label and only dismisses; the negative
                    // slot, added below, dismisses and then opens the system Settings screen.
                    mBuilder.setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface pDialogInterface,
                                                    int arg1) {
                                    pDialogInterface.dismiss();
                                }
                            });
                    mBuilder.setNegativeButton("设置",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface pDialogInterface,
                                                    int arg1) {
                                    pDialogInterface.dismiss();
                                    SGAndSDK.mActivity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                                }
                            });
                    mBuilder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * 打开本地拨号界面并填入电话号码
     *
     * @param number
     */
    public static void callPhone(final String number) {
        SGDebug.d(TAG, "callPhone");
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is involved; for example "12345" becomes the URI "tel:12345".
        SGAndSDK.mActivity.runOnUiThread(new Runnable() {
            public void run() {

                // TextUtils.isEmpty covers both null and "", and in either case only a toast is
                // shown.
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(SGAndSDK.mActivity, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        //Uri,统一资源标识符（更广泛）
                        //而URL(统一资源定位符)是URI的一个子集
                        //抽象资源
                        Intent vIntent = new Intent(Intent.ACTION_DIAL, Uri
                                .parse("tel:" + number));
                        // NEW_TASK lets the dialer start as its own task.
                        vIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SGAndSDK.mActivity.startActivity(vIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取设备ID
     *
     * @return
     */
    public static String getDeviceId() {
        // Builds a UUID from three identifiers: the hash of the Android ID fills the high 64 bits,
        // and the low 64 bits come from the device id hash shifted left 32 and OR'ed with the SIM
        // serial hash.
        SGDebug.d(TAG, "getDeviceId");

        String deviceid = "";
        try {
            //导入包telephony --> TelephonyManager --> 注册Context.TELEPHONY_SERVICE -->
            TelephonyManager tm = (TelephonyManager) SGAndSDK.mActivity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Prefixing with "" turns a null result into the text "null", so a missing value still
            // hashes instead of throwing.
            String tmDevice = "" + tm.getDeviceId();
            String tmSerial = "" + tm.getSimSerialNumber();
            String androidId = "" + android.provider.Settings.Secure.getString(SGAndSDK.mActivity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            deviceid = deviceUuid.toString();

        } catch (Exception e) {
            e.printStackTrace();
            deviceid = "";
        }
        return deviceid;
    }


    /**
     * The code parameter is captured by the anonymous classes without final, which Java 8 allows
     * because it is never reassigned.
     */
    public static void exchange(String code) {
        SGDebug.d(TAG, "exchange code=" + code);
        SGAndSDK.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                // On success Unity gets the returned data under Exchange; on failure it gets "-1",
                // so the C# side tells the two cases apart by that value.
                ExchangeUtils.exchange(mActivity, code, new ExchangeUtils.ExchangeCallback() {
                    @Override
                    public void onSucc(String data) {
                        sendNotifyUnity("Exchange", data);
                        SGDebug.d(TAG, "exchange onSucc=" + data);
                        ToastUtil.showShort(mActivity, "兑换成功");
                    }

                    @Override
                    public void onFail(String msg) {
                        sendNotifyUnity("Exchange", "-1");
                        SGDebug.d(TAG, "exchange onFail msg=" + msg);
                        ToastUtil.showShort(mActivity, "兑换失败,请确保兑换码正确并保持网络畅通");
                    }
                });
            }
        });
    }

    /**
     * 雪球ID（唯一标识）
     */
    public static long getSnowUserid() {
        // Returns 0 when the proxy gives no bundle, when the key is absent, or when any exception
        // is thrown.
        long userid = 0l;
        try {
            // The custom-data request uses key 203, and the result is read from the SNOW_USERID
            // extra.
            DataBundle mDataBundle = PayProxy.getInstance().getCustomData(203);
            if (mDataBundle != null) {
                userid = mDataBundle.getLongExtra("SNOW_USERID", 0l);//读取ID
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SGDebug.print_d(TAG, "getSnowUserid() = " + userid);
        return userid;
    }

    public static boolean isRainbowFM() {
        // Returns false until init has created the config.
        boolean isShow = false;
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isRainbowFM();
        }

        SGDebug.i("isRainbowFM() = " + isShow);
        return isShow;
    }

    /**
     * 获取截图路径
     */
    public static String getImagePath() {
        SGDebug.d(TAG, "getImagePath");
        String pathString = "";
        try {
            /* 获取SD卡  */
            pathString = Environment.getExternalStorageDirectory().getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return pathString;
    }

    public static void shareImage(final String imageFilePath) {
        SGDebug.d(TAG, "shareImage");
        // Opens the share board on the UI thread; the listener reports the outcome to Unity.
        SGAndSDK.mActivity.runOnUiThread(new Runnable() {
            public void run() {

                ShareManager.shareActionBoard(SGAndSDK.mActivity, imageFilePath, getUMShareListener());
            }
        });
    }

    /**
     * A new listener is built for each share, and all three outcomes go to the same ShareDone
     * method, with "ok", "cancel" or "fail" as the argument.
     */
    private static final UMShareListener getUMShareListener() {
        return new UMShareListener() {

            @Override
            public void onResult(SHARE_MEDIA platform) {
                SGDebug.d(TAG, "分享成功啦 platform:" + platform);
                sendNotifyUnity("ShareDone", "ok");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                SGDebug.d(TAG, "分享取消啦");
                sendNotifyUnity("ShareDone", "cancel");
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                SGDebug.d(TAG, "分享失败啦");
                sendNotifyUnity("ShareDone", "fail");
                if (t != null) {
                    SGDebug.e(TAG, "throw:" + t.getMessage());
                }
            }
        };
    }

    public static String getVersionName() {
        SGDebug.d(TAG, "getVersionName");
        // A null version name becomes an empty string, so Unity never receives null.
        String verName = AppInfoUtil.getVersionName(SGAndSDK.mActivity);
        if (verName == null) {
            verName = "";
        }
        return verName;
    }

    public static String getMetaData(String key) {
        SGDebug.d(TAG, "getMetaData key=" + key);
        // Reads the given meta-data key from the app manifest through DeviceUtil.
        return DeviceUtil.getAppMetaData(SGAndSDK.mActivity, key);
    }


    /**
     * 充值按钮文字配置，部分渠道固定为3
     */
    public static int getButtonTxtConfig() {
        // Starts at 3, takes the server value once the config exists, then is forced back to 3 for
        // the ten channels listed below.
        int config = 3;
        if (mVoCpServerConfig != null) {
            config = mVoCpServerConfig.getnButton();
        }
        String channel = DeviceUtil.getUmengChannel(mActivity);
        // For example a server value of 1 on an unlisted channel returns 1, while the same value
        // on any listed channel returns 3.
        if ("oppo".equals(channel)) {  // 这里稍微写死一点
            config = 3;
        } else if ("vivo".equals(channel)) {
            config = 3;
        } else if ("meizu".equals(channel)) {
            config = 3;
        } else if ("huawei".equals(channel)) {
            config = 3;
        } else if ("lenovo".equals(channel)) {
            config = 3;
        } else if ("egame".equals(channel)) {
            config = 3;
        } else if ("jidi".equals(channel)) {
            config = 3;
        } else if ("mm".equals(channel)) {
            config = 3;
        } else if ("woshop".equals(channel)) {
            config = 3;
        } else if ("anime".equals(channel)) {
            config = 3;
        }
        SGDebug.i(TAG, "getButtonTxtConfig() = " + config);
        return config;
    }


    /**
     * 是否显示礼包弹窗
     */
    public static boolean isShowGiftDialog() {
        // False by default, then the server's flag once the config exists.
        boolean isShow = false;
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isnPlayPop();
        }

        String channel = DeviceUtil.getUmengChannel(mActivity);
        // Five channels always get false here, whatever the server says.
        if ("egame".equals(channel)) {
            isShow = false;
        } else if ("jidi".equals(channel)) {
            isShow = false;
        } else if ("mm".equals(channel)) {
            isShow = false;
        } else if ("woshop".equals(channel)) {
            isShow = false;
        } else if ("anime".equals(channel)) {
            isShow = false;
        }
        SGDebug.d(TAG, "isShowGiftDialog isShow:" + isShow);
        return isShow;
    }


    /**
     * 是否折扣商店
     */
    public static boolean isDiscountShop() {
        boolean isShow = false;
        // Taken directly from the server config, with no per-channel override, and false until
        // init has run.
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isDiscountShop();
        }

        SGDebug.i("isDiscountShop() = " + isShow);
        return isShow;
    }
    /**
     * 获取广告配置，部分渠道固定为0
     */
    public static int getAdsServerConfig(){
        // The server value, or 0 when there is no config.
        int status = 0;
        if(mVoCpServerConfig != null){
            status = mVoCpServerConfig.getAds();
        }
        //动态区分channel
        String channel =  DeviceUtil.getUmengChannel(mActivity);
        // Six channels are forced to 0 whatever the server returns.
        if("ningmeng".equals(channel)){
            status = 0;
        }else if("anime".equals(channel)){
            status = 0;
        }else if("jidi".equals(channel)){
            status = 0;
        }else if("mm".equals(channel)){
            status = 0;
        }else if("woshop".equals(channel)){
            status = 0;
        }else if("egame".equals(channel)){
            status = 0;
        }
        SGDebug.print_i("**** AdsStatus *** " + status);
        return status;
    }
    //带场景广告回调
    private static ISGAdsCallback mSGAdsCallback = new ISGAdsCallback() {

        @Override
        public void onCallback(int callbackType, Bundle infoBundle) {

            // The default argument returns "" when a key is missing, so the JSON always carries
            // both fields.
            String senceName = infoBundle.getString("adsSencesNameKey", "");
            String adsType = infoBundle.getString("adsTypeKey", "");
            infoBundle.getString("adsPlatformKey", "");
            KJSONObject infoJson = KJSONObject.createJsonObject();
            infoJson.put("senceName", senceName);
            infoJson.put("adsType", adsType);
            // The JSON includes callbackType so the Unity handler can tell reward, banner exposure
            // and failure apart, since all three use the same AdsCallback method.
            infoJson.put("callbackType",callbackType);
            String info = infoJson.toString();

            // Only rewarded completions, banner exposures and failures are forwarded; every other
            // callback type is dropped without telling Unity.
            if (callbackType == AdsProxy.CALLBACK_INCENTIVED) {
                SGDebug.print_v("**** INCENTIVED mSGAdsCallback *** " + info);
                sendNotifyUnity("AdsCallback", info);
            } else if (callbackType == AdsProxy.CALLBACK_EXPOSURE && "banners".equals(adsType)) {
                SGDebug.print_v("**** AD_SUCCESS mSGAdsCallback *** " + info);
                sendNotifyUnity("AdsCallback", info);
            } else if (callbackType == AdsProxy.CALLBACK_FAILED) {
                SGDebug.print_v("**** AD_FAILED mSGAdsCallback *** " + info);
                sendNotifyUnity("AdsCallback", info);
            }

        }

    };

    public static boolean isAdsReady(String sceneName){
        // Asks the ads proxy whether the named scene is ready and returns its answer unchanged.
        boolean isReady = AdsProxy.getInstance().isReady(sceneName);
        SGDebug.v("**** isAdsReady sceneName*** " + sceneName);
        SGDebug.v("**** isAdsReady isReady*** " + isReady);
        return isReady;
    }

    public static void showAdsWithScene(String sceneName) {
        SGDebug.print_i("**** showAdsWithScene *** " + sceneName);

        String channel =  DeviceUtil.getUmengChannel(mActivity);
        // In this one channel-and-scene pair the ad is skipped and only logged, so mSGAdsCallback
        // never fires and Unity receives nothing.
        if("zanting".equals(sceneName) && "baidu".equals(channel)){
            SGDebug.print_i("**** baidu zanting noShowAds *** ");
        }else{
            AdsProxy.getInstance().showWithScene(sceneName, mSGAdsCallback);
        }


    }

    public static void hideWithScene(String sceneName) {
        SGDebug.print_i("**** hideWithScene *** " + sceneName);
        DeviceUtil.getUmengChannel(mActivity);
        // Hiding is passed to the proxy for every channel, with no channel exception.
        AdsProxy.getInstance().hideWithScene(sceneName);
    }

    /**
     * 手动漏单查询，查询所有未通知游戏的订单
     */
    public static void checkUnknownPay() {
        SGDebug.print_d("checkUnknownPay");
        // Every non-null bundle sends its product id to Unity as RestoreSucCallBack; the order id
        // and price are only logged, and a null bundle is ignored.
        PayProxy.getInstance().checkUnknownPay(null, new ISDKCallBack() {
            @Override
            public void onCallBack(DataBundle data) {
                if (data != null) {
                    String appOrderid = data.getStringExtra("check_game_orderid", "");
                    String productid = data.getStringExtra("check_productid", "");
                    String price = data.getStringExtra("check_price", "");
                    sendNotifyUnity("RestoreSucCallBack", productid);

                    String msg = String.format("漏单查询回调 > appOrderid=%s || productid=%s || price=%s", appOrderid, productid, price);
                    SGDebug.d(msg);
                }
            }
        });

    }

    /**
     * 反馈系统
     * @param userId
     */
    public static void openFeedback(String userId){
        SGDebug.print_d("openFeedback invoked");
        Map<String, String> pExtInfos = new HashMap<String, String>();
        // The game's user id is attached under the GameId key before the feedback screen opens, so
        // each feedback entry carries it.
        pExtInfos.put("GameId", userId);
        FeedbackSDK.setAppExtInfo(mActivity, pExtInfos);
        FeedbackSDK.openFeedbackActivity();
    }

    /**
     * 查询反馈系统未读消息数
     */
    public static void checkFeedbackUnreadCount(){
        SGDebug.print_d("checkFeedbackUnreadCount invoked");
        // Failures are reported to Unity as "0", the same value as having no unread messages.
        FeedbackSDK.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onSuccess(int unreadCount) {
                SGDebug.print_i("get unread count Success:. unreadCount=" + unreadCount);
                sendNotifyUnity("FeedbackCount", ""+unreadCount);
            }

            @Override
            public void onError(int i, String s) {
                SGDebug.print_w("get unread count failed:. code=" + i + " msg=" + s);
                sendNotifyUnity("FeedbackCount", "0");
            }
        });
    }

    /**
     * 应用下载
     *
     * @param downloadURL
     */
    public static void download(String downloadURL) {

        // 存放在应用私有目录，其他应用无法替换安装包
        String path = SGAndSDK.mActivity.getFilesDir() + "/" + "彩虹FM.apk";

        // The task runs on a background thread; the APK always goes to the same fixed file name,
        // so each download overwrites the previous one.
        SGDownloadApk updateTask = new SGDownloadApk(SGAndSDK.mActivity, downloadURL, path);
        // Returns at once; completion, install and the Unity callback happen in onPostExecute.
        updateTask.execute();
    }

    private static void install(String filePath) {
        SGDebug.i("开始执行安装: " + filePath);
        File apkFile = new File(filePath);
        // 安装程序需要读取私有目录中的安装包
        apkFile.setReadable(true, false);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SGDebug.d("正常进行安装");
        // The MIME type for an Android package sends the intent to the system installer.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
    }

    /**
     * The arguments passed to execute are ignored, because the URL and target path come from the
     * constructor; the result is the number of bytes written, or null on any failure.
     */
    public static class SGDownloadApk extends AsyncTask<String, Integer, Integer> {

        private String url;

        private String path;

        private Context context;

        /**
         * Shared by onPreExecute and onProgressUpdate, which both run on the main thread, so the
         * notification keeps its icons and title across updates.
         */
        private NotificationCompat.Builder builder;

        private NotificationManager notificationManager;

        public SGDownloadApk(Context context, String url, String path) {
            this.context = context;
            this.url = url;
            this.path = path;
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            this.builder = new NotificationCompat.Builder(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ToastUtil.showShort(SGAndSDK.mActivity, "正在下载");

            // The icon is looked up by name at runtime; getIdentifier returns 0 if no drawable
            // named fm_icon exists.
            builder.setSmallIcon(context.getResources().getIdentifier("fm_icon", "drawable", context.getPackageName()))
                    .setContentInfo("下载中...")
                    .setContentTitle("正在下载");
            builder.setLargeIcon(BitmapFactory.decodeResource(
                    context.getResources(),
                    context.getResources().getIdentifier("fm_icon", "drawable", context.getPackageName())));

        }

        @Override
        protected Integer doInBackground(String... params) {
            int total_length = 0;

            //如果下载链接和下载地址任一参数为空，则返回
            if (url == null || path == null) {
                return null;
            }

            SGDebug.d("url: " + url);
            SGDebug.d("path: " + path);

            HttpURLConnection connection = null;
            InputStream is = null;
            OutputStream os = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("GET");
                // 设置读取超时为50秒
                connection.setReadTimeout(50000);
                connection.connect();
                // 返回值为200时开始下载
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    is = connection.getInputStream();
                    os = new FileOutputStream(path);
                    byte[] buf = new byte[8192];

                    // getContentLength returns -1 when the server sends no length; in that case
                    // progress stays 0 and is never published.
                    long file_length = connection.getContentLength();
                    int progress = 0, lastProgress = 0, len;
                    while ((len = is.read(buf)) != -1) {
                        total_length += len;
                        if (file_length > 0) {
                            // The float cast avoids integer division; for example 250000 of
                            // 1000000 bytes gives 25, and the next chunk is only published once
                            // the value reaches 26.
                            progress = (int) (((float) total_length / file_length) * 100);
                        }
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            publishProgress(progress);
                        }
                        os.write(buf, 0, len);
                    }
                } else {
                    return null;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Streams are closed in finally so the file and socket are released even after a
                // failed read; an error while closing is only printed.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // An empty body still returns 0, which is not null, so onPostExecute treats it as a
            // success.
            return total_length;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            builder.setProgress(100, values[0], false);
            notificationManager.notify(3, builder.build());
            builder.setContentText("下载" + values[0] + "%");
            if (values[0] == 100) {
                notificationManager.cancel(3);
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // 下载失败：不回调成功，也不安装
            if (result == null) {
                SGDebug.d("download failed");
                ToastUtil.showShort(SGAndSDK.mActivity, "下载失败");
                notificationManager.cancel(3);
                return;
            }
            SGDebug.d("download success");
            ToastUtil.showShort(SGAndSDK.mActivity, "下载完成");
            SGAndSDK.sendNotifyUnity("downloadSucCallback", url);
            notificationManager.cancel(3);
            SGAndSDK.install(path);
            super.onPostExecute(result);
        }
    }

    /**
     * Only two channels are checked: one calls a vendor utility class by reflection, and the other
     * asks the package manager for a system feature; every other channel returns false.
     */
    public static boolean hasNotchInScreen() {
        boolean ret = false;
        String channel = DeviceUtil.getUmengChannel(SGAndSDK.mActivity);
        try {
            if("huawei".equals(channel)) {
                ClassLoader classLoader = mActivity.getClassLoader();
                Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                // The Class object is passed as the receiver, which is fine because invoke ignores
                // the receiver for a static method.
                ret = (boolean) get.invoke(HwNotchSizeUtil);
            }
            if("oppo".equals(channel)){
                ret = mActivity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            }
        } catch (ClassNotFoundException e) {
            SGDebug.print_w("hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            SGDebug.print_w("hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            SGDebug.print_w("hasNotchInScreen Exception");
        } finally {
            SGDebug.print_d("hasNotchInScreen ret=" + ret);
            // The return sits in finally, so whatever ret holds is returned even after an
            // exception, which is false unless it was set before the throw.
            return ret;
        }
    }
}
