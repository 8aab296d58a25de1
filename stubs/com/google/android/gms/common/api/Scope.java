// Stand-in for Google Play services common API (com.google.android.gms.common.api), which can't be had here: Scope (details below).
package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services Scope: an access scope added to a client with f.a(Scope)
 * (addScope). Sign-in is not rebuilt, so a scope only carries its name.
 */
public final class Scope {
	private final String name;

	public Scope(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
