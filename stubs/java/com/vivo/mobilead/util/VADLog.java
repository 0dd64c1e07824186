// Stand-in for the vivo ads SDK (com.vivo.mobilead / com.vivo.ad): not the real SDK, only the members this project calls.
package com.vivo.mobilead.util;

public class VADLog {

	/** The stand-in has no SDK log to widen. */
	public static void fullLog(boolean pFullLog) {
	}
}
