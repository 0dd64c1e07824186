/*
 * Application subclass that hands itself to SGProxy right after the platform's own onCreate.
 */
package com.soul.sdk;

import android.app.Application;

public class SGApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		SGProxy.getInstance().initApplication(this);
	}
}
