package com.telmerel.guessword.layout;

/** Helper class for ScrollableItemsLayer. */
final class HoldTimerHandler implements org.andengine.b.b.c {

    private final ScrollableItemsLayer owner;

    HoldTimerHandler(final ScrollableItemsLayer owner) {
        this.owner = owner;
    }

    @Override
    public void a_(final float secondsElapsed) {
        // Counts only while positive; the layer's touch handler starts it at 0.001 and gesture
        // callbacks zero it.
        if (owner.holdTime > 0) {
            owner.holdTime += secondsElapsed;
        }

        // once the hold time passes 0.03 s, stop any running
        // scroll animation
        if (owner.holdTime > 0.03f) {
            // Zeroing stops the count, so reset runs once per hold until the next start.
            owner.holdTime = 0;
            owner.scrollAnimator.reset();
        }
    }
}
