/*
 * Orders RouteInfo objects by distanceValue parsed as a double, shortest first; a non-numeric
 * value makes parseDouble throw during the sort.
 */
package com.valsadex.talnevia.drawpath;

import java.util.Comparator;

final class RouteDistanceComparator implements Comparator {
	
	RouteDistanceComparator(RouteFetchTask task) {}
	
	@Override
	public final int compare(Object first, Object second) {
		double d1 = Double.parseDouble(((RouteInfo)first).distanceValue);
		double d2 = Double.parseDouble(((RouteInfo)second).distanceValue);
		return Double.valueOf(d1).compareTo(Double.valueOf(d2));
	}
}
