/*
 * Shares the stored location of the contact named in MapActivity's name field. A matching
 * contactlist row is turned into a maps query link held in activity.shareText. Depending on the
 * "sharelocation" preference, that link is then sent through the system share chooser or handed to
 * MapActivity.shareLocation.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.preference.PreferenceManager;
import android.view.View;

import com.valsadex.locationsaverfinal.R;

final class ShareContactLocationClickListener implements View.OnClickListener {
    private MapActivity activity;

    ShareContactLocationClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {

        // Turns the refresh indicator on while the contact is looked up; it is turned off at the end.
        activity.swipeRefreshLayout.setRefreshing(true);
        final ContactDatabaseHelper contactDatabaseHelper = new ContactDatabaseHelper(
                activity.getApplicationContext());
        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("contactlist");
        final String contactName = String.valueOf(activity.contactNameText.getText());
        // Exact, case-insensitive match on the bound name; only the first matching row is read.
        final Cursor searchCursor = queryBuilder.query(
                contactDatabaseHelper.getReadableDatabase(), null,
                "name = ? COLLATE NOCASE", new String[] { contactName },
                null, null, null, null);

        if (searchCursor.moveToNext()) {
            final String longitudeString = searchCursor
                    .getString(searchCursor
                            .getColumnIndex("longtitude"));
            final String latitudeString = searchCursor
                    .getString(searchCursor
                            .getColumnIndex("latitude"));

            // The stored text is joined unchanged, latitude first, so "40.7" and "-74.0" end the
            // link in ?q=40.7,-74.0; it is kept on the activity, the only argument shareLocation
            // gets.
            activity.shareText = "http://maps.google.com/?q="
                    + latitudeString + "," + longitudeString;
            final SharedPreferences dialogPreferences = PreferenceManager
                    .getDefaultSharedPreferences(activity.getApplicationContext());
            // A missing key reads as 999 and takes the same path as 1.
            final int preferenceCode = dialogPreferences.getInt(
                    "sharelocation", 999);
            // 999 means the preference has not been set yet
            if (preferenceCode == 999
                    || preferenceCode == 1) {
                final Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, activity.shareText);
                share.setType("text/plain");
                activity.startActivity(Intent.createChooser(share,
                        activity.getString(R.string.sharelocation)));
                activity.overridePendingTransition(R.anim.right_in,
                        R.anim.left_out);
            } else if (preferenceCode == 0) {
                // Value 0 hands over to MapActivity.shareLocation; any other value sends nothing
                // and leaves shareText set.
                MapActivity.shareLocation(activity);
            }
        }
        // Closed on both paths; with no matching row nothing is shared and shareText keeps its
        // earlier value.
        searchCursor.close();
        contactDatabaseHelper.close();
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
