/*
 * No-op lifecycle hooks; SGProxy calls them on each activity's resume, pause and destroy.
 */
package com.soul.sdk.common;

/**
 * Activity 生命周期监听，子类按需覆盖
 */
public class ActivityListenerAdapter {
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
