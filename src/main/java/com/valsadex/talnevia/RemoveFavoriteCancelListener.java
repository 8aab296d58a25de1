/*
 * Cancel button of the remove-favourite dialog: it tells the favourites adapter to redraw its list
 * unchanged, then cancels the dialog, deleting nothing.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

final class RemoveFavoriteCancelListener implements DialogInterface.OnClickListener  {
    private FavoriteItemLongClickListener parent;
    
    RemoveFavoriteCancelListener(FavoriteItemLongClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        parent.activity.favoriteAdapter.notifyDataSetChanged();
        dialog.cancel();
    }
}
