// Stand-in for Google Play services maps (com.google.android.gms.maps), which can't be had here: UiSettings (details below).
package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services maps UiSettings. The app calls two of its switches by their
 * obfuscated names a(boolean) and b(boolean) (which real switches they are is not known); the
 * stand-in keeps both flags.
 */
public final class UiSettings {
	private boolean flagA = true;
	private boolean flagB = true;

	UiSettings() {
	}

	public void a(boolean enabled) {
		flagA = enabled;
	}

	public void b(boolean enabled) {
		flagB = enabled;
	}

	/** For tests: the flag last set through a(boolean). */
	public boolean getFlagA() {
		return flagA;
	}

	/** For tests: the flag last set through b(boolean). */
	public boolean getFlagB() {
		return flagB;
	}
}
