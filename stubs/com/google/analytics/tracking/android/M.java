// Stand-in for Google Analytics v3 (obfuscated name M = GoogleAnalytics), which can't be had here.
// Plain stand-in: it keeps the tracker and the app opt-out flag and sends nothing.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class M {

	private static M instance;

	private final Map<String, ab> trackers = new HashMap<String, ab>();
	private final Logger logger = new Logger();
	private boolean dryRun;
	private boolean appOptOut;

	/** GoogleAnalytics.getInstance(Context): the one instance. */
	public static synchronized M a(Context context) {
		if (instance == null)
			instance = new M();
		return instance;
	}

	/** getTracker(trackingId): one tracker per id. */
	public synchronized ab a(String trackingId) {
		ab tracker = trackers.get(trackingId);
		if (tracker == null) {
			tracker = new ab(trackingId);
			trackers.put(trackingId, tracker);
		}
		return tracker;
	}

	/** setDryRun(boolean). */
	public void a(boolean dryRun) {
		this.dryRun = dryRun;
	}

	/** setAppOptOut(boolean). */
	public void b(boolean optOut) {
		appOptOut = optOut;
	}

	/** Test hook: the app opt-out flag last set with b(boolean). */
	public boolean isAppOptOut() {
		return appOptOut;
	}

	/** getLogger(). */
	public Logger d() {
		return logger;
	}

	/** The logger getLogger() returns; it keeps its level only. */
	public static class Logger {
		private Q level = Q.INFO;

		/** setLogLevel(LogLevel). */
		public void a(Q level) {
			this.level = level;
		}
	}
}
