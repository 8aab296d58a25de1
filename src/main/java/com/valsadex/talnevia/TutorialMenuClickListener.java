/*
 * Starts the TutorialLeftMenu activity from the all-contacts screen whenever the attached view is
 * clicked.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

final class TutorialMenuClickListener implements View.OnClickListener {

    private AllContactsDisplay display;

    TutorialMenuClickListener(final AllContactsDisplay display) {
        this.display = display;
    }

    @Override
    public final void onClick(View view) {
        Intent tutorialMenus = new Intent(display, TutorialLeftMenu.class);
        display.startActivity(tutorialMenus);
    }
}
