// Stand-in for Google Play services common API (com.google.android.gms.common.api), which can't be had here: Status (details below).
package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services Status: whether a call succeeded. It is also the result of
 * calls that give nothing else (commitAndCloseContents).
 */
public final class Status implements Result {
	private final boolean success;

	public Status(boolean success) {
		this.success = success;
	}

	/** isSuccess() */
	public boolean e() {
		return success;
	}
}
