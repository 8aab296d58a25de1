/*
 * Updates a label with the text for the selected tutorial page. The text comes from the Vietnamese
 * array when the default locale's language is "vi", and from the English array otherwise.
 */
package com.valsadex.talnevia;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.TextView;

import java.util.Locale;

//Listener for page change in tutorial first start view
final class TutorialFirstPageChangeListener implements OnPageChangeListener {
	
	private final TextView pageLabel;
	private final String[] vietnameseTexts;
	private final String[] englishTexts;
	
	/**
	 * The activity argument is not kept. Both arrays need an entry for every page position.
	 */
	TutorialFirstPageChangeListener(TutorialFirstStartup activity, TextView pageLabel, String[] vietnameseTexts, String[] englishTexts){
		this.pageLabel = pageLabel;
		this.vietnameseTexts = vietnameseTexts;
		this.englishTexts = englishTexts;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		
	}

	@Override
	public void onPageSelected(int position) {
		// Example: page 2 under a Vietnamese locale shows vietnameseTexts[2]. A position past an
		// array's end throws ArrayIndexOutOfBoundsException.
		if(Locale.getDefault().getLanguage().equals("vi")){
			pageLabel.setText(vietnameseTexts[position]);
		} else{
			pageLabel.setText(englishTexts[position]);
		}
	}
	
	

}
