/*
 * Holds a preference activity so that dialog listeners can reach it through the package-private
 * field.
 */
package com.valsadex.talnevia;

import android.preference.PreferenceActivity;

public final class PreferenceActivityHolder
{
	PreferenceActivity activity;
	public PreferenceActivityHolder(PreferenceActivity activity)
	{
		this.activity = activity;
	}
}
