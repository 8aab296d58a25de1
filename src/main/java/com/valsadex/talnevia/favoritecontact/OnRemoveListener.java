package com.valsadex.talnevia.favoritecontact;

/**
 * The listener interface for receiving onRemove events.
 * This listener returns the position of item to be removed from the list.
 */
public interface OnRemoveListener {

    /**
     * which is the list position of the item to remove.
     */
    void onRemove(int which);
}
