/*
 * Mirrors the drawer's slide progress onto the action bar icon and records it in the display's
 * shared scrollOffset field.
 */
package com.valsadex.talnevia;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.valsadex.talnevia.util.ActionBarIconDrawable;

final class AllContactsDrawerSlideListener extends DrawerLayout.SimpleDrawerListener {

    private AllContactsDisplay display;
    private final ActionBarIconDrawable drawerIconAnimator;

    AllContactsDrawerSlideListener(final AllContactsDisplay display, final ActionBarIconDrawable drawerIconAnimator) {
        this.display = display;
        this.drawerIconAnimator = drawerIconAnimator;
    }

    /**
     * The flip changes only near the ends of the slide. For example, 0.997 flips the icon and
     * 0.003 unflips it, while 0.5 keeps the last flip state and only updates the offset.
     */
    @Override
    public final void onDrawerSlide(final View view, final float slideOffset) {
        display.scrollOffset = slideOffset;

        if (display.scrollOffset >= 0.995) {
            drawerIconAnimator.setFlipped(true);
        } else if (display.scrollOffset <= 0.005) {
            drawerIconAnimator.setFlipped(false);
        }

        drawerIconAnimator.setOffset(display.scrollOffset);
    }
}
