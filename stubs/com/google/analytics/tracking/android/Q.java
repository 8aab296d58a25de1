// Stand-in for Google Analytics v3 (obfuscated name Q = Logger.LogLevel), which can't be had here.
package com.google.analytics.tracking.android;

public enum Q {
	INFO
}
