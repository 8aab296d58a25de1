package com.valsadex.talnevia;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.valsadex.talnevia.util.ActionBarIconDrawable;

/**
 * A sub-class of {@link DrawerLayout.SimpleDrawerListener} to animate the
 * action bar icon while the drawer slides.
 * 
 * 
 */
final class LockPatternDrawerSlideListener extends DrawerLayout.SimpleDrawerListener {

	private final ActionBarIconDrawable drawerIcon;
	private LockPatternPreference preference;

	/**
	 * Create a new {@link LockPatternDrawerSlideListener}.
	 * 
	 * @param lockPatternPreference
	 *            An {@link LockPatternPreference} object.
	 * @param actionBarIconDrawable
	 *            A {@link ActionBarIconDrawable} object.
	 */
	LockPatternDrawerSlideListener(LockPatternPreference lockPatternPreference,
			ActionBarIconDrawable actionBarIconDrawable) {

		preference = lockPatternPreference;
		drawerIcon = actionBarIconDrawable;
	}

	/**
	 * Flips the action bar icon near the fully open and fully closed ends and passes the slide
	 * offset to the drawable.
	 */
	@Override
	public final void onDrawerSlide(View view, float slideOffset) {

		// This value returned indicating that how big
		// drawer is slided out.

		preference.slideOffset = slideOffset;

		// Between 0.005 and 0.995 the flip stays as last set, which keeps the icon from toggling
		// mid-slide.
		if (slideOffset >= 0.995)
			drawerIcon.setFlipped(true);
		else if (slideOffset <= 0.005)
			drawerIcon.setFlipped(false);

		drawerIcon.setOffset(preference.slideOffset);
	}
}
