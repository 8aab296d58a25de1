// Stand-in for Google Analytics v3 (obfuscated name R = MapBuilder), which can't be had here.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class R {

	private final Map<String, String> map = new HashMap<String, String>();

	/** MapBuilder.createAppView(): an app-view hit. */
	public static R b() {
		R builder = new R();
		builder.map.put("&t", "appview");
		return builder;
	}

	/** build(). */
	public Map<String, String> a() {
		return new HashMap<String, String>(map);
	}
}
