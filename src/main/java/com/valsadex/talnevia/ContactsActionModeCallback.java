/*
 * Drives the contact list's multi-select action mode. Checking a row updates the title count and
 * toggles the adapter's selection, which is keyed by row id. The delete action copies each
 * selected row into the display's jsonList as JSON, deletes it, shows an undo snackbar and
 * refreshes the list. ContactRestoreCallback reads that shared jsonList back to reinsert the rows.
 */
package com.valsadex.talnevia;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.valsadex.locationsaverfinal.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ContactsActionModeCallback implements AbsListView.MultiChoiceModeListener {

    private AllContactsDisplay display;

    ContactsActionModeCallback(final AllContactsDisplay display) {
        this.display = display;
    }

    /**
     * The title uses the list view's checked count with the selected string, for example "3
     * selected". The adapter's selection is toggled by row id, not by position.
     */
    @Override
    public void onItemCheckedStateChanged(final ActionMode actionMode, final int position, final long id, final boolean checked) {
        final int checkedCount = display.contactsListView.getCheckedItemCount();
        actionMode.setTitle(checkedCount + " " + display.getResources().getString(R.string.selected));

        display.contactsAdapter.toggleSelection((int) id);

    }

    @Override
    public boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.allcontactsmultipleitems, menu);
        return true;
    }

    /**
     * Returning false tells the framework the menu was not changed.
     */
    @Override
    public boolean onPrepareActionMode(final ActionMode actionMode, final Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
        // Only the delete item is handled. Any other item returns false and leaves the mode open.
        switch (menuItem.getItemId()) {
            case R.id.delete:
                final SparseBooleanArray selectedItems = display.contactsAdapter.getCheckedPositions();
                final int selectedSize = selectedItems.size();
                // A fresh array replaces any earlier batch, so undo can bring back only this
                // deletion.
                display.jsonList = new JSONArray();

                for (int i = 0; i < selectedSize; i++) {

                    // The keys are the row ids stored by toggleSelection, so they go straight into
                    // the _id clause.
                    final int selectedItem = selectedItems.keyAt(i);

                    display.allCursor = display.queryBuilder.query(display.dbHelper.getReadableDatabase(), null, "_id=?", new
                            String[]{String.valueOf(selectedItem)}, null, null, null, null);

                    // If no row matches, nothing is saved for undo, and the delete below removes
                    // nothing.
                    if (display.allCursor.moveToNext()) {
                        JSONObject jsonObj = new JSONObject();
                        String contactName = display.allCursor.getString(display.allCursor.getColumnIndex("name"));
                        String contactPhone = display.allCursor.getString(display.allCursor.getColumnIndex(display.columnPhoneNumber));
                        String contactAddress = display.allCursor.getString(display.allCursor.getColumnIndex(display.columnAddress));
                        String contactNote = display.allCursor.getString(display.allCursor.getColumnIndex(display.columnNote));
                        String contactImage = display.allCursor.getString(display.allCursor.getColumnIndex(display.columnImagePath));
                        String contactLongitude = display.allCursor.getString(display.allCursor.getColumnIndex(display.columnLongitude));
                        String contactLatitude = display.allCursor.getString(display.allCursor.getColumnIndex(display.columnLatitude));
                        String contactLastVisit = display.allCursor.getString(display.allCursor.getColumnIndex(display.columnLastVisit));
                        String contactRealTime = display.allCursor.getString(display.allCursor.getColumnIndex(display.columnRealtime));

                        try {
                            jsonObj.put("1", contactName);
                            jsonObj.put("2", contactPhone);
                            jsonObj.put("3", contactAddress);
                            jsonObj.put("4", contactNote);
                            jsonObj.put("5", contactImage);
                            jsonObj.put("6", contactLongitude);
                            jsonObj.put("7", contactLatitude);
                            jsonObj.put("8", contactLastVisit);
                            jsonObj.put("9", contactRealTime);
                            display.jsonList.put(jsonObj);
                            // Each loop pass overwrites display.allCursor, so the cursor is closed
                            // once its row has been copied.
                            display.allCursor.close();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The delete runs after the copy, so the row's values are captured before they
                    // are gone.
                    display.dbHelper.getWritableDatabase().delete("contactlist", "_id=?", new String[]{String.valueOf(selectedItem)});
                }

                // The count still comes from the list view's checks because the mode is finished
                // only afterwards. The message pairs that count with the contactsdeleted string,
                // offers an undo label, and passes 3000 as a short duration.
                display.snackBar.show(display.contactsListView.getCheckedItemCount() + " " + display.getResources().getString(R.string.contactsdeleted), display.getResources().getString(R.string.undo), (short) 3000);
                // Refresh the contact list
                display.cursor = display.queryBuilder.query(display.dbHelper.getReadableDatabase(), new String[]{"_ID",
                        "name", "address", "imagepath"}, null, null, null, null, "name COLLATE NOCASE asc", null);
                // The previous cursor is closed after the swap, and the refreshed list is ordered
                // by name, ignoring case.
                display.contactsAdapter.swapCursor(display.cursor).close();
                // Finishing the mode leads to onDestroyActionMode, which clears the adapter's
                // selection.
                actionMode.finish();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(final ActionMode actionMode) {
        // Clearing the selected ids means the next action mode starts with nothing selected.
        display.contactsAdapter.getCheckedPositions().clear();
    }
}
