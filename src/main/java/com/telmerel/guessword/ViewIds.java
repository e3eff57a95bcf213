/*
 * Ids of the two views looked up inside alternateLayout.
 */
package com.telmerel.guessword;

/**
 * View ids inside alternateLayout.
 */
public final class ViewIds {

	public static final int detailView = R.id.detailView;
	public static final int okButton = R.id.okButton;

}
