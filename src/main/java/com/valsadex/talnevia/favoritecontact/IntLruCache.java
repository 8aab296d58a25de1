package com.valsadex.talnevia.favoritecontact;

import android.util.SparseIntArray;

import java.util.ArrayList;

/**
 * A utility class that maps int keys to int values, where -1 means not present.
 */
final class IntLruCache {

    /**
     * The key values in insertion order.
     * <p/>
     * <p>First element is the oldest, and the one replaced on put request exceeding capacity.
     */
    private ArrayList insertionOrder = new ArrayList(3);

    /**
     * The key values mapped onto positions.
     */
    private SparseIntArray positionMap = new SparseIntArray(3);

    /**
     * Maximum capacity.
     */
    private int capacity = 3;

    /**
     * Instantiates a new int lru cache.
     * The requested capacity is not used; the cache always holds three entries.
     *
     * @param capacity the requested capacity
     */
    public IntLruCache(DragSortListView listView, int capacity) {
    }

    /**
     * Gets value to which key maps.
     *
     * @return Stored value or -1 if no value present.
     */
    public final int get(int key) {
        // Because -1 marks absence, a stored value of -1 cannot be told apart from a missing key.
        return positionMap.get(key, -1);
    }

    /**
     * Empties cache.
     */
    public final void clear() {
        positionMap.clear();
        insertionOrder.clear();
    }

    /**
     * Update key's value.
     * Adds key if space exists. Removes oldest key if capacity reached.
     */
    public final void put(int key, int value) {

        int oldPos = positionMap.get(key, -1);
        // Rewriting the same value leaves the insertion order alone, so the key does not become
        // the newest.
        if (oldPos == value) {
            // do nothing
        } else {
            if (oldPos == -1) {
                // A new key at full capacity evicts the oldest one first. For example, after puts
                // of 1, 2 and 3, putting 4 drops 1.
                if (positionMap.size() == capacity) {
                    positionMap.delete((Integer) insertionOrder.remove(0));
                }
            } else {
                // The Integer cast removes by value, not by index, before the key is re-added as
                // the newest.
                insertionOrder.remove((Integer) key);
            }
            positionMap.put(key, value);
            insertionOrder.add(key);
        }
    }
}
