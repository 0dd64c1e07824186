package com.ixderia.garfield.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 在包com.ixderia.xxx.wxapi下创建WXEntryActivity.java类并继承WXCallbackActivity即可
 */
public class WXEntryActivity extends WXCallbackActivity {

}
