package com.telmerel.guessword;

/**
 * XML resource ids.
 */
public final class StyleIds {

	/** The analytics tracker configuration passed to GoogleAnalytics.newTracker. */
	public static final int styleId = R.xml.tracker;

}
