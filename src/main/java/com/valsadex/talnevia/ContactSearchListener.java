/*
 * Filters the contact list as the search text changes. It re-queries contactlist for names
 * containing the text and swaps the result into the display's adapter.
 */
package com.valsadex.talnevia;

import android.database.sqlite.SQLiteQueryBuilder;
import android.widget.SearchView;

final class ContactSearchListener implements SearchView.OnQueryTextListener {

    private AllContactsDisplay display;

    ContactSearchListener(final AllContactsDisplay display) {
        this.display = display;
    }

    /**
     * Returning false leaves submit handling to the SearchView's default behaviour.
     */
    @Override
    public final boolean onQueryTextSubmit(final String query) {
        return false;
    }

    @Override
    public final boolean onQueryTextChange(final String newText) {

        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("contactlist");

        final String clause = "name like ? ";
        final String[] projection = {"_ID", "name", "address", "imagepath"};
        // The text is bound as an argument wrapped in % wildcards. For example, "an" matches
        // "Dana", and an empty query becomes "%%", which matches every non-null name.
        final String[] args = {"%" + newText + "%"};
        // This sort is case-sensitive, unlike the NOCASE order used when the full list is
        // refreshed.
        final String orderBy = "name asc";

        display.cursor = queryBuilder.query(display.dbHelper.getReadableDatabase(), projection, clause, args, null, null, orderBy, null);
        // The displaced cursor returned by swapCursor is closed.
        display.contactsAdapter.swapCursor(display.cursor).close();

        return false;
    }
}
