/*
 * Global layout listener whose callback takes no action when the view tree finishes layout.
 */
package com.valsadex.talnevia;

import android.view.ViewTreeObserver;

final class EmptyMapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    EmptyMapLayoutListener(MapActivity activity) {}

    public void onGlobalLayout() {
    }
}
