package com.valsadex.talnevia.drawpath;

/**
 * One route of a directions response, as listed on the route options screen.
 */
final class RouteInfo {
	String distance;
	String duration;
	/**
	 * The distance in metres, as text; the list is sorted by it.
	 */
	String distanceValue;
	String summary;
	/**
	 * The route's index in the directions response, which Navigation asks for again.
	 */
	int responseIndex;

	/**
	 * The option screen argument is not kept.
	 */
	RouteInfo(DrawPathOption option, String distance, String duration, String distanceValue, String summary) {
		// The option argument is not stored, and responseIndex is not set here, so it stays 0
		// until assigned.
		this.distance = distance;
		this.duration = duration;
		this.distanceValue = distanceValue;
		this.summary = summary;
	}
}
