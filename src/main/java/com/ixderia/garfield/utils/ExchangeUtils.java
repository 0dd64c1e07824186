/*
 * Redeems a gift code against the game server. The server URL is read from the SDK params on every
 * call, and the code is posted together with two MD5 tokens for the device and the app. The JSON
 * reply is then turned into an onSucc or onFail call on the caller's callback.
 */
package com.ixderia.garfield.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.net.IStringHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;
import com.soul.sdk.SGProxy;
import com.soul.sdk.utils.SGDebug;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换码: POST code/phone_token/app_token to serverUrl + "/exchange"; reply code 2000 = success.
 */
public class ExchangeUtils {

    private static final String TAG = "ExchangeUtils";

    public interface ExchangeCallback {
        void onSucc(String data);

        void onFail(String msg);
    }

    public static void exchange(Activity pActivity, String pCode, final ExchangeCallback pCallback) {
        // An empty or null code fails at once without touching the network; pCallback must be
        // non-null because every path calls it.
        if (TextUtils.isEmpty(pCode)) {
            pCallback.onFail("兑换码为空");
            return;
        }
        String url = SGProxy.getInstance().getSDKParamsJSON(pActivity).optString("serverUrl") + "/exchange";
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", pCode);
        params.put("phone_token", DeviceUtil.getPhoneToken(pActivity));
        params.put("app_token", DeviceUtil.getAppToken(pActivity));
        SGDebug.d(TAG, "exchange url=" + url + " code=" + pCode);

        VolleyRequest.sendPostStringRequest(pActivity, url, params, new IStringHttpListener() {

            @Override
            public void onResponse(String response) {
                SGDebug.d(TAG, "exchange response:" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    // Only code 2000 counts as success; any other code, or a missing one (optInt
                    // then gives 0), passes the server's msg text to onFail.
                    if (json.optInt("code") == 2000) {
                        pCallback.onSucc(json.optString("data"));
                    } else {
                        pCallback.onFail(json.optString("msg"));
                    }
                } catch (Exception e) {
                    // A body that is not a JSON object is reported with the raw text so the caller
                    // can see what came back.
                    pCallback.onFail("bad response: " + response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                SGDebug.w(TAG, "exchange error:" + error);
                // A null error gives a fixed text; otherwise the message is used, and
                // String.valueOf turns an absent message into "null".
                pCallback.onFail(error == null ? "network error" : String.valueOf(error.getMessage()));
            }
        });
    }
}
