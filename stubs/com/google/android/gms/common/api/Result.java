// Stand-in for Google Play services common API (com.google.android.gms.common.api), which can't be had here: Result (details below).
package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services Result under its real name; it extends the obfuscated j, and
 * every result of the stand-in is one.
 */
public interface Result extends j {
}
