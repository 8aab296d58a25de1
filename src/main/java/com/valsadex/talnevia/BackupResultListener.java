/*
 * Turns a backup result into a user notification through the receiver reached via the holder
 * passed at construction.
 */
package com.valsadex.talnevia;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.j;
import com.google.android.gms.common.api.k;

import com.valsadex.locationsaverfinal.R;

final class BackupResultListener implements k
{   // Report the backup result
	private BackupDriveContentsCallback holder;
	BackupResultListener(BackupDriveContentsCallback holder) 
	{
		this.holder = holder;
	}

	@Override
	public void a(j arg0) 
	{
		// The result is cast to Status. When e() returns true the backupok text is shown;
		// otherwise the backuperror text is shown.
		if (((Status) arg0).e()) holder.receiver.showNotification(holder.receiver.context.getString(R.string.backupok));
		else holder.receiver.showNotification(holder.receiver.context.getString(R.string.backuperror));
	}
}
