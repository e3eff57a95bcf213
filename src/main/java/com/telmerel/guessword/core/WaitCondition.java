/*
 * While any registered check returns true, PausableEngine skips its frame throttling.
 */
package com.telmerel.guessword.core;

public interface WaitCondition {
	public boolean isBusy();
}
