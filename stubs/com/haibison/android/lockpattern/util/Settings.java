// Stand-in for android-lockpattern (Hai Bison) v3 util.Settings, which can't be had here: the settings
// the app sets, kept in the stand-in's own SharedPreferences.
package com.haibison.android.lockpattern.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {

	private static final String PREFS = "com.haibison.android.lockpattern";

	static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static class Display {
		private static final String STEALTH_MODE = "stealth_mode";

		public static void setStealthMode(Context context, boolean stealth) {
			prefs(context).edit().putBoolean(STEALTH_MODE, stealth).commit();
		}

		public static boolean isStealthMode(Context context) {
			return prefs(context).getBoolean(STEALTH_MODE, false);
		}
	}

	public static class Security {
		private static final String AUTO_SAVE_PATTERN = "auto_save_pattern";
		private static final String PATTERN = "pattern";

		public static void setAutoSavePattern(Context context, boolean autoSave) {
			prefs(context).edit().putBoolean(AUTO_SAVE_PATTERN, autoSave).commit();
		}

		public static boolean isAutoSavePattern(Context context) {
			return prefs(context).getBoolean(AUTO_SAVE_PATTERN, false);
		}

		/** The saved pattern's SHA-1 (hex), or null when none was saved. */
		public static String getPattern(Context context) {
			return prefs(context).getString(PATTERN, null);
		}

		public static void setPattern(Context context, String sha1) {
			prefs(context).edit().putString(PATTERN, sha1).commit();
		}
	}
}
