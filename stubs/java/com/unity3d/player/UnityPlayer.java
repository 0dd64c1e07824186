// Stand-in for the Unity engine's com.unity3d.player.UnityPlayer (not the real Unity class):
// UnitySendMessage only writes the message to the log.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String pObject, String pMethod, String pData) {
		Log.i("UnityPlayer", pObject + "." + pMethod + "(" + pData + ")");
	}
}
