package com.telmerel.guessword;

/**
 * Layout resource ids.
 */
public final class LayoutIds {

	/** A text view (detailView) above an OK button (okButton). */
	public static final int alternateLayout = R.layout.alternate_layout;

}
