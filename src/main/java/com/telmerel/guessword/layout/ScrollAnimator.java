package com.telmerel.guessword.layout;

import com.telmerel.guessword.core.PausableEngine;
import com.telmerel.guessword.core.WaitCondition;

/**
 * Animates the movement of a PageScrollable on a screen according to the
 * specified SpeedCurve.
 */
public final class ScrollAnimator
        implements
            WaitCondition,
            org.andengine.b.b.b.a {

    protected PageScrollable target;
    protected MoveListener listener;
    protected SpeedCurve curve;
    protected float startPosition;
    protected float targetPosition;
    protected boolean reachedEnd;
    protected float direction;
    protected PausableEngine engine;
    protected boolean running;
    protected boolean deferStart;
    protected int frameCount;
    protected int lastFrame;
    protected boolean stopWhenIdle;
    protected boolean paused;
    protected boolean stopOnFinish;

    /**
     * Instantiates a new ScrollAnimator.
     * @param engine the engine that runs frames unthrottled while this animation is busy
     * @param stopWhenIdle stored flag, not used by the animation
     * @param stopOnFinish if true, completion is reported only after more
     *            than 80 further frames have passed
     */
    public ScrollAnimator(PausableEngine engine,
            boolean stopWhenIdle, boolean stopOnFinish) {
        this.engine = engine;
        this.stopWhenIdle = stopWhenIdle;
        this.deferStart = false;
        this.stopOnFinish = stopOnFinish;
        clearState();
        // Registered so that isBusy reports to the engine for as long as it holds this animator.
        engine.addBusyCheck(this);
    }

    /**
     * @param start
     *            start position
     * @param end
     *            end position
     * @return the absolute difference between the two positions
     */
    private static float distance(final float start,
            final float end) {
        return start > end ? start
                - end : end
                        - start;
    }

    /** Clear state for this animator. */
    private void clearState() {
        // paused is true, so ticks are ignored and isBusy is false until the next start.
        running = false;
        paused = true;
        reachedEnd = false;
        frameCount = 0;
        direction = 0;
        startPosition = 0;
        targetPosition = 0;
        lastFrame = 0;
        curve = SpeedCurve.MIDDLE;
    }

    /** Resets the internal state of this ScrollAnimator. */
    public void reset() {
        clearState();
    }

    /**
     * Starts the animation.
     * 
     * @param mover
     *            the PageScrollable to move
     * @param speedCurve
     *            the speed curve to use for the animation
     * @param position
     *            the position the animation should end in
     * @param delegate
     *            the delegate to notify when the animation finishes
     */
    public void start(PageScrollable mover,
            SpeedCurve speedCurve, float position,
            MoveListener delegate) {
        // Replacing a running animation, like reset(), drops it without calling its listener's
        // onFinished.
        clearState();
        paused = false;

        this.curve = speedCurve;
        this.targetPosition = position;
        this.target = mover;
        this.listener = delegate;

        running = true;
        startPosition = mover.getPosition();
        // Equal positions give -5. Per tick MIDDLE moves 1.25, FAST 2.5 and SLOW about 0.83, so a
        // 120-unit MIDDLE scroll takes about 96 ticks.
        direction = this.target.getPosition() < targetPosition
                ? 5.0f
                : -5.0f;
    }

    @Override
    public void a(org.andengine.b.b.b.b timeElapsed) {
        // frameCount doesn't advance while stopped or paused.
        if (!running || paused) {
            return;
        }

        // if reached end, notify once enough frames have passed
        if (reachedEnd) {
            // With stopOnFinish the listener is told only once 81 or more ticks have passed since
            // the last move. State is cleared first, so onFinished may start a new animation.
            if (!stopOnFinish || frameCount
                    - lastFrame > 80) {
                clearState();

                // delegate the completion action
                if (listener != null) {
                    listener.onFinished();
                }
            }

            // unless delayed, calculate new position
        } else if (!deferStart || frameCount >= 80) {
            float newPosition;
            float distance;
            if (!reachedEnd) {
                final float pos = target.getPosition();
                switch (curve) {
                    case SLOW_START :
                        // Speeds up with distance travelled: a quarter step for the first 100
                        // units, half up to 200, then full steps.
                        distance = distance(startPosition,
                                target.getPosition());
                        if (distance > 200) {
                            newPosition = pos + direction;
                        } else if (distance > 100) {
                            newPosition = pos + (direction / 2);
                        } else {
                            newPosition = pos + (direction / 4);
                        }
                        break;

                    case FAST :
                        newPosition = pos + (direction / 2);
                        break;

                    case SLOW :
                        newPosition = pos + (direction / 6);
                        break;

                    case MIDDLE :
                        newPosition = pos + (direction / 4);
                        break;

                    default :
                        // SLOW_FINISH and any other curve slow down as the target nears, mirroring
                        // SLOW_START by remaining distance.
                        distance = distance(targetPosition,
                                target.getPosition());
                        if (distance > 200) {
                            newPosition = pos + direction;
                        } else if (distance > 100) {
                            newPosition = pos + (direction / 2);
                        } else {
                            newPosition = pos + (direction / 4);
                        }
                        break;
                }

                // update the object position
                reachedEnd = !target.inBounds(newPosition)
                        || (direction > 0
                                ? newPosition >= targetPosition
                                : newPosition <= targetPosition);
                if (reachedEnd) {
                    // The final position is the page nearest the target, not newPosition, and
                    // setPosition clamps it.
                    target.setPosition(target.nearestPage(targetPosition));
                } else {
                    target.setPosition(newPosition);
                }
            }

            // notify the delegate if any
            if (listener != null) {
                // Reported after every move, the final snap included.
                listener.onProgress(target.getPosition());
            }
            lastFrame = frameCount;
        }
        frameCount++;
    }

    /**
     * @return the animation speed curve
     */
    public SpeedCurve getCurve() {
        return curve;
    }

    @Override
    public boolean isBusy() {
        return running && !paused;
    }
}
