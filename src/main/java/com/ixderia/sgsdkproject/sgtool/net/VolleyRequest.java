/*
 * Sends form-encoded POSTs through one shared Volley queue that has no cache, and hands the body
 * or the error to an IStringHttpListener.
 */
package com.ixderia.sgsdkproject.sgtool.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley 表单 POST；结果在主线程回调
 */
public class VolleyRequest {

	private static RequestQueue mRequestQueue;

	/**
	 * Built and started on first use, then kept for the process; synchronized so concurrent first
	 * calls share one queue.
	 */
	private static synchronized RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
			mRequestQueue.start();
		}
		return mRequestQueue;
	}

	public static void sendPostStringRequest(Context pContext, String pUrl,
			Map<String, String> pParams, final IStringHttpListener pListener) {
		// 发送时的快照：调用方之后修改 map 不影响本次请求
		final Map<String, String> params = pParams == null ? null : new HashMap<String, String>(pParams);
		StringRequest request = new StringRequest(Request.Method.POST, pUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// A null listener is allowed; the result is then dropped.
						if (pListener != null) {
							pListener.onResponse(response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (pListener != null) {
							pListener.onErrorResponse(error);
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley form-encodes this map as the POST body; a null or empty map sends no
				// body.
				return params;
			}
		};
		// 订单请求不重发，避免服务端重复记录
		request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Responses are not cached either, so each call reaches the server.
		request.setShouldCache(false);
		getRequestQueue().add(request);
	}
}
