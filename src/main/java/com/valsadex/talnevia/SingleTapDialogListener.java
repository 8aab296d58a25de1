/*
 * Responds to a single tap on the ContactInput photo area with a small dialog. The dialog has no
 * title, is pinned near the top, spans the full width and has a transparent background. Its first
 * button opens the photo dialog and its second removes the current photo. The remove button is
 * clickable only when the pager is past page 0.
 */
package com.valsadex.talnevia;

import android.app.Dialog;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.valsadex.locationsaverfinal.R;

final class SingleTapDialogListener extends GestureDetector.SimpleOnGestureListener{
    /**
     * DialogAddImageClickListener and DialogRemoveClickListener reach the screen through
     * parent.activity, so this field is package-visible.
     */
    ContactInput activity;

    SingleTapDialogListener(ContactInput activity){
        this.activity= activity;
    }
    @Override
    public final boolean onSingleTapUp(MotionEvent event){
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        // With gravity TOP, y is an offset from the top edge, so the dialog sits 500 pixels below
        // it.
        wmlp.gravity = Gravity.TOP;
        wmlp.y = 500;

        dialog.setContentView(R.layout.customdialog);
        dialog.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        Button addImageButton =(Button)dialog.findViewById(R.id.button1);
        addImageButton.setOnClickListener(new DialogAddImageClickListener(this,dialog));

        Button removeImageButton = (Button)dialog.findViewById(R.id.button2);
        // The listener goes on first, since setting it makes the button clickable again.
        removeImageButton.setOnClickListener(new DialogRemoveClickListener(this,dialog));
        // DialogRemoveClickListener also checks for page 0 and only dismisses there, so a click
        // that still gets through removes nothing.
        if(activity.viewPager.getCurrentItem() == 0){
            removeImageButton.setClickable(false);
        }else{
            removeImageButton.setClickable(true);
        }
    // Returning false reports the single tap to the GestureDetector as not handled.
    return false;
    }
}
