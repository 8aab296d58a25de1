// Stand-in for Google Play services common API (com.google.android.gms.common.api), which can't be had here: j (details below).
package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services Result under its obfuscated name
 * com.google.android.gms.common.api.j: what a PendingResult hands to its callback. The callbacks
 * cast it to the result type of the call (Status, drive.g, drive.h, drive.k).
 */
public interface j {
}
