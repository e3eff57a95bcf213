/*
 * Wraps a scroll listener and does its own bookkeeping before forwarding each callback.
 * handleTouch hands raw events to pointerTracker; a starts a drag and resets state, b sums
 * movement along the chosen axis, and c decides the flick flag, forwards, then clears the drag.
 * The listener can read getDragDistance and wasFlicked inside its own c.
 */
package com.telmerel.guessword.layout;

/**
 * Scroll listener that accumulates drag distance along one axis and detects
 * flicks, forwarding events to another listener
 */
public final class SwipeDetector implements org.andengine.input.a.b.e
{
    protected org.andengine.input.a.b.e listener;
    protected org.andengine.input.a.b.f pointerTracker;

    protected boolean touching;
    protected boolean flicked;
    protected long touchStartTime;
    protected float dragDistance;
    protected boolean vertical;

    public SwipeDetector (org.andengine.input.a.b.e listener, boolean vertical)
    {
        this.pointerTracker = new org.andengine.input.a.b.f(this);
        this.listener = listener;
        this.vertical = vertical;

        this.flicked = false;
    }

    private void accumulateDrag (float dx, float dy)
    {
        // PagedScroller passes vertical false, so dx is what gets summed there.
        this.dragDistance += vertical?dy:dx;
    }

    @Override
    public final void a (org.andengine.input.a.b.d event, int pointerId, float dx, float dy)
    {
        this.touchStartTime = System.currentTimeMillis();
        this.flicked = false;
        this.touching = true;
        this.dragDistance = 0.0f;

        accumulateDrag(dx,dy);

        this.listener.a(event, pointerId, dx, dy);
    }

    public final boolean wasFlicked ()
    {
        return this.flicked;
    }

    public final boolean handleTouch (org.andengine.input.a.a_2 event)
    {
        boolean wasTouching = this.touching;

        this.pointerTracker.c(event);

        // True when a touch was active before or after the event, so the event that ends a drag
        // still counts as handled.
        return this.touching || wasTouching;
    }

    public final float getDragDistance ()
    {
        return this.dragDistance;
    }

    @Override
    public final void b (org.andengine.input.a.b.d event, int pointerId, float dx, float dy)
    {
        accumulateDrag(dx,dy);
        this.listener.b(event, pointerId, dx, dy);
    }

    @Override
    public final void c (org.andengine.input.a.b.d event, int pointerId, float dx, float dy)
    {
        // If a never ran, touchStartTime is 0 and the duration is huge, so no flick. A 150 ms
        // touch with drag -35 is a flick; 300 ms is not.
        long touchDuration = System.currentTimeMillis() - this.touchStartTime;

        accumulateDrag(dx,dy);

        // A flick is a short touch (20-250 ms) that moved at least 20 units
        this.flicked = (touchDuration >= 20 && touchDuration <= 250) && Math.abs(this.dragDistance) >= 20.0f;

        // Forwarded before the reset so the listener still sees this gesture's distance and flick
        // flag.
        this.listener.c(event, pointerId, dx, dy);

        this.touching = false;
        this.dragDistance = 0.0f;
        this.touchStartTime = 0L;
    }
}
