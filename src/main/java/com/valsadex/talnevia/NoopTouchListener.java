/*
 * Touch listener that never handles events: returning false lets the view process each touch
 * normally.
 */
package com.valsadex.talnevia;

import android.view.MotionEvent;
import android.view.View;

final class NoopTouchListener implements View.OnTouchListener {
    NoopTouchListener(MapActivity activity) {
       
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
