/*
 * A progress hook that loading code calls once for each finished step.
 */
package com.telmerel.guessword;

/**
 * Told after each loading step, e.g. each font and each sprite loaded.
 */
public interface DoneCallback {
	void onDone();
}
