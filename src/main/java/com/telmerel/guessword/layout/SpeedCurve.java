package com.telmerel.guessword.layout;

/** Defines shapes of move curves that can be applied to animations. */
public enum SpeedCurve {

    /** Moves by half a step per frame. */
    FAST,

    /** Moves by a quarter of a step per frame. */
    MIDDLE,

    /** Moves by a sixth of a step per frame. */
    SLOW,

    /** Slow at start. */
    SLOW_START,

    /** Slow at finish. */
    SLOW_FINISH
}
