/*
 * Global layout listener that does nothing in onGlobalLayout when layout passes complete.
 */
package com.valsadex.talnevia;

import android.view.ViewTreeObserver;

final class EmptyMapLayoutObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    
    EmptyMapLayoutObserver(MapActivity activity) {}

    public void onGlobalLayout() {
    }
    
    
}
