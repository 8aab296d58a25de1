package com.valsadex.talnevia.favoritecontact;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Favorite contact remove dialog confirmation button listener
 */
final class ConfirmRemoveListener implements DialogInterface.OnClickListener {

    /**
     * The remove dialog handler.
     */
    private RemoveDialogHandler dialogHandler;

    /**
     * The position of an item selected to be deleted from favorite contact.
     */
    private final int position;

    /**
     * Instantiates a new confirmation dialog box listener.
     *
     * @param dialogHandler the dialog handler
     * @param position      the selected item position to be removed
     */
    ConfirmRemoveListener(RemoveDialogHandler dialogHandler, int position) {
        this.dialogHandler = dialogHandler;
        this.position = position;
    }

    /**
     * The remove item method when the confirmation button is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param id     The button that was clicked (e.g.
     *               {@link DialogInterface#BUTTON_POSITIVE}) or the position of the item clicked.
     */

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // remove selected favorite contact
        Cursor selectedCursor = (Cursor) SlidingFavouriteContact.adapter.getItem(position);
        // The row is read through the adapter's current cursor at the captured position.
        String name = selectedCursor.getString(selectedCursor.getColumnIndex("name"));
        String number = selectedCursor.getString(selectedCursor.getColumnIndex("phonenumber"));

        final FavoriteContactManager favoriteContactManager = new FavoriteContactManager(name, number, dialogHandler.fragment.getActivity().getApplicationContext());
        // Deletes by name only, ignoring case.
        favoriteContactManager.delete();

        // Queries the whole table again with no ORDER BY. changeCursor closes the previous cursor.
        dialogHandler.fragment.cursor = SlidingFavouriteContact.queryBuilder.query(SlidingFavouriteContact.dbHelper.getReadableDatabase(), new String[]{"_ID", "name", "phonenumber"}, null, null, null, null, null, null);

        // Update view list with edited data
        SlidingFavouriteContact.adapter.changeCursor(dialogHandler.fragment.cursor);
    }
}
