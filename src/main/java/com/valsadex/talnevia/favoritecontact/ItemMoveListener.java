package com.valsadex.talnevia.favoritecontact;

/**
 * The listener interface for receiving onMove events.
 * This listener returns the position of item being moved to another position in the list.
 */
public interface ItemMoveListener {

    /**
     * Called when an item is moved from a position to another position.
     *
     * @param from Position where item was originally located.
     * @param to   Position where item has been moved.
     */
    void onMove(int from, int to);
}
