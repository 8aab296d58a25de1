package com.valsadex.talnevia.drawpath;

/**
 * One page of the navigation pager: the encoded polyline drawn when the page is selected.
 */
final class RouteTab {
	String encodedPoints;

	/**
	 * Keeps the encoded string exactly as given; nothing is decoded in this class.
	 */
	RouteTab(String encodedPoints) {
		this.encodedPoints = encodedPoints;
	}
}
