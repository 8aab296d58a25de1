/*
 * Looks up the contact named in MapActivity's name field and, when one is found, opens
 * DrawPathOption with that contact's coordinates and name as intent extras. The helper and cursor
 * are opened on each tap and closed before returning, whether or not a row matched.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Bundle;
import android.view.View;

import com.valsadex.talnevia.drawpath.DrawPathOption;

final class DrawPathClickListener implements View.OnClickListener {
    private MapActivity activity;

    DrawPathClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final ContactDatabaseHelper contactDatabaseHelper = new ContactDatabaseHelper(
                activity.getApplicationContext());
        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("contactlist");
        final String contactName = String.valueOf(activity.contactNameText.getText());
        // Exact, case-insensitive match on name; only the first matching row is used.
        final Cursor searchCursor = queryBuilder.query(
                contactDatabaseHelper.getReadableDatabase(), null,
                "name = ? COLLATE NOCASE", new String[] { contactName },
                null, null, null, null);

        if (searchCursor.moveToNext()) {
            final String longtitudeString = searchCursor
                    .getString(searchCursor
                            .getColumnIndex("longtitude"));
            final String latitudeString = searchCursor
                    .getString(searchCursor
                            .getColumnIndex("latitude"));

            // The extras use the keys "latitude", "longtitude" and "contactname", and the
            // receiving screen has to read them with the same spelling; the values go in as
            // doubles, so a stored "-33.9" arrives as -33.9.
            final Bundle bundle = new Bundle();
            bundle.putDouble("latitude",
                    Double.parseDouble(latitudeString));
            bundle.putDouble("longtitude",
                    Double.parseDouble(longtitudeString));
            // Taken from the field rather than from the row, so it keeps the casing the user
            // typed.
            bundle.putString("contactname", String.valueOf(activity.contactNameText
                    .getText()));
            activity.startActivity(new Intent(activity,
                    DrawPathOption.class).putExtras(bundle));
        }
        searchCursor.close();
        contactDatabaseHelper.close();
    }
}
