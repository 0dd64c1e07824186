// Stand-in for the Umeng WeChat callback (com.umeng.weixin): has no WeChat reply to handle, so it just finishes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        finish();
    }
}
