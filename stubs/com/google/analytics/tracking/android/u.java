// Stand-in for Google Analytics v3 (obfuscated name u = GAServiceManager), which can't be had here.
// Plain stand-in: it keeps the dispatch period and dispatches nothing.
package com.google.analytics.tracking.android;

public class u {

	private static u instance;
	private int dispatchPeriod;

	/** GAServiceManager.getInstance(). */
	public static synchronized u a() {
		if (instance == null)
			instance = new u();
		return instance;
	}

	/** setLocalDispatchPeriod(seconds). */
	public void a(int seconds) {
		dispatchPeriod = seconds;
	}
}
