/*
 * Pairs an integer rank with a string label; both fields are package-visible.
 */
package com.valsadex.talnevia;

public final class LabeledValue { 
	public LabeledValue(int i, String x) {
		rank = i;
		label = x;
	}

	int rank;
	String label;
}
