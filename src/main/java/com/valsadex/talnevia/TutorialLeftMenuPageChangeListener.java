/*
 * Shows the caption for each selected tutorial page by indexing one text array with the page
 * position. Scroll callbacks are ignored.
 */
package com.valsadex.talnevia;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.TextView;

//Listen for change in page
final class TutorialLeftMenuPageChangeListener implements OnPageChangeListener{
	
	private final TextView pageLabel;
	private final String[] texts;
	
	/**
	 * The activity argument is accepted but not stored.
	 */
	TutorialLeftMenuPageChangeListener(TutorialLeftMenu activity, TextView pageLabel, String[] texts){
		this.pageLabel = pageLabel;
		this.texts = texts;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		
	}

	@Override
	public void onPageSelected(int position) {
		// texts needs one entry per page, with position 0 being the first page.
		pageLabel.setText(texts[position]);
		
	}
	
	

}
