// Stand-in for Google Analytics v3 (obfuscated name ab = Tracker), which can't be had here.
// Plain stand-in: it keeps its fields (the screen name under "&cd") and sends nothing.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class ab {

	private final Map<String, String> fields = new HashMap<String, String>();

	ab(String trackingId) {
		fields.put("&tid", trackingId);
	}

	/** set(key, value), e.g. "&cd" = screen name. */
	public void a(String key, String value) {
		fields.put(key, value);
	}

	/** Test hook: a field's value, e.g. get("&cd") is the screen name. */
	public String get(String key) {
		return fields.get(key);
	}

	/** send(hit): nothing is sent. */
	public void a(Map<String, String> hit) {
	}
}
