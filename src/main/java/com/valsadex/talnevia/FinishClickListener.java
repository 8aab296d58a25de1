/*
 * Click listener that finishes the MapActivity passed to its constructor, closing that screen.
 */
package com.valsadex.talnevia;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    private MapActivity activity;
    
    FinishClickListener(MapActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
