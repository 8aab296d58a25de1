// Stand-in for Google Play services location (com.google.android.gms.location), which can't be had here: LocationRequest (details below).
package com.google.android.gms.location;

/**
 * Stand-in for Google Play services LocationRequest: keeps priority and intervals. Obfuscated
 * names as called: a() create, a(int) setPriority, a(long) setInterval, b(long)
 * setFastestInterval.
 */
public final class LocationRequest {
	// 100 = high accuracy, 102 = balanced power (the default).
	private int priority = 102;
	private long interval = 3600000L;
	private long fastestInterval = interval / 6;
	private boolean fastestSet;

	private LocationRequest() {
	}

	/** create() */
	public static LocationRequest a() {
		return new LocationRequest();
	}

	/** setPriority(int) */
	public LocationRequest a(int priority) {
		// Any int is kept; Play services throws IllegalArgumentException for an unknown priority.
		this.priority = priority;
		return this;
	}

	/** setInterval(long) */
	public LocationRequest a(long millis) {
		this.interval = millis;
		if (!fastestSet) {
			fastestInterval = millis / 6;
		}
		return this;
	}

	/** setFastestInterval(long) */
	public LocationRequest b(long millis) {
		this.fastestInterval = millis;
		this.fastestSet = true;
		return this;
	}

	public int getPriority() {
		return priority;
	}

	public long getInterval() {
		return interval;
	}

	public long getFastestInterval() {
		return fastestInterval;
	}
}
