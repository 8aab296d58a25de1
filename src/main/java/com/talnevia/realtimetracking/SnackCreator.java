/*
 * Parcelable.Creator that rebuilds SnackBar.Snack objects from a Parcel and allocates typed arrays
 * of them.
 */
package com.talnevia.realtimetracking;

import android.os.Parcel;
import android.os.Parcelable;

final class SnackCreator implements Parcelable.Creator{
	@Override
	public SnackBar.Snack createFromParcel(Parcel source) {
		return new SnackBar.Snack(source);
	}
	@Override
	public SnackBar.Snack[] newArray(int size) {
		return new SnackBar.Snack[size];
	}
}
