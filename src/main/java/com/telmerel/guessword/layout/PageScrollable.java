/*
 * Contract for a view scrolled by pages: reading, bounds-checking, snapping and setting its
 * position.
 */
package com.telmerel.guessword.layout;

public interface PageScrollable
{
    float getPosition();

    float nearestPage(float proposedPosition);
    boolean inBounds (float proposedPosition);

    void setPosition(float position);
}
