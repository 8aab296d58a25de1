package com.valsadex.talnevia.favoritecontact;

import android.content.DialogInterface;

/**
 * Favorite contact remove dialog cancel button listener
 */
final class CancelRemoveListener implements DialogInterface.OnClickListener {

    /**
     * Instantiates a new cancel dialog box listener.
     *
     * @param dialogHandler the dialog handler
     */
    CancelRemoveListener(RemoveDialogHandler dialogHandler) {
    }

    /**
     * @param dialog The dialog that received the click.
     * @param id     The button that was clicked (e.g.
     *               {@link DialogInterface#BUTTON_NEGATIVE}) or the position of the item clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Nothing is deleted; the list is redrawn from the unchanged cursor before the dialog
        // closes.
        SlidingFavouriteContact.adapter.notifyDataSetChanged();
        dialog.cancel();
    }
}
