/*
 * Click listener that closes the dialog handed to its constructor each time the clicked view
 * fires.
 */
package com.valsadex.talnevia;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
        
    DismissDialogClickListener(MapActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }
                    
    public void onClick(View v) {
        dialog.dismiss();                  
    }
}
