/*
 * Runs when GoogleMap delivers the snapshot: stops the activity's refresh spinner, writes the
 * bitmap to cache/images/map.png, turns that file into a content URI and offers it, with
 * shareText, through a share chooser. Each snapshot overwrites the same file.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.google.android.gms.maps.GoogleMap;
import com.valsadex.locationsaverfinal.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares the map's picture together with the activity's shareText. The picture is saved in the
 * cache and handed out through the app's FileProvider.
 */
final class MapSnapshotCallback implements GoogleMap.SnapshotReadyCallback {
	private MapActivity activity;

	MapSnapshotCallback(MapActivity activity) {
		this.activity = activity;
	}

	public void onSnapshotReady(Bitmap snapshot) {
		// The spinner is stopped before writing, so it also stops when the write fails.
		activity.swipeRefreshLayout.setRefreshing(false);
		File imageFile = new File(new File(activity.getCacheDir(), "images"), "map.png");
		try {
			imageFile.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(imageFile);
			// PNG is lossless, so the quality value 100 has no effect.
			snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// When writing fails, nothing is shared.
			return;
		}
		// getUriForFile throws unless a FileProvider with this authority covers the cache's images
		// folder.
		Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
				imageFile);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		share.putExtra(Intent.EXTRA_TEXT, activity.shareText);
		// Without this flag the receiving app could not read the content URI.
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(share, activity.getString(R.string.sharelocation)));
	}
}
