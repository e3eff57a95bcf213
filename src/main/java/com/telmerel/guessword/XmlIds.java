package com.telmerel.guessword;

/**
 * XML resource ids.
 */
public final class XmlIds {

	/** The analytics tracker configuration passed to GoogleAnalytics.newTracker. */
	public static final int tracker = R.xml.tracker;

}
