package com.telmerel.guessword.layout;

/** Defines callbacks for scroll animations. */
public interface MoveListener {

    /**
     * Called at most once per animation, after ScrollAnimator has cleared its state, or
     * immediately by scrollToItem when no scroll is needed.
     */
    void onFinished();

    void onProgress(float position);
}
