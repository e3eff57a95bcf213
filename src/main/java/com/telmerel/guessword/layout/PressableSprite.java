package com.telmerel.guessword.layout;

import org.andengine.c.b.a_2;

/**
 * Handy rectangle implementation that adds touch event detection to the base
 * class.
 */
public abstract class PressableSprite extends a_2
        implements
            org.andengine.input.a.b.c {

    protected boolean pressed;
    protected float pressDuration;
    protected float pressTimer;
    /**
     * Constructed with this, so every instance owns its own detector.
     */
    private final org.andengine.input.a.b.b clickDetector =
            new org.andengine.input.a.b.b(this);
    protected boolean enabled = true;

    /**
     * Instantiates a new PressableSprite.
     * @param x the horizontal position
     * @param y the vertical position
     * @param width sprite width
     * @param height sprite height
     * @param pressDuration time since press before release is fired (in seconds)
     * @param vbo the vertex buffer object
     */
    public PressableSprite(float x, float y,
            float width, float height,
            float pressDuration,
            org.andengine.opengl.d.e vbo) {
        super(x, y, width, height, vbo);
        b(0.0F, 0.0F, 0.0F, 0.0F);
        pressed = false;
        this.pressDuration = pressDuration;
        pressTimer = 0.0f;
    }

    /**
     * Instantiates a new PressableSprite with default release duration of 0.2
     * seconds.
     * @param x the horizontal position
     * @param y the vertical position
     * @param width sprite width
     * @param height sprite height
     * @param vbo the vertex buffer object
     */
    public PressableSprite(float x, float y,
            float width, float height,
            org.andengine.opengl.d.e vbo) {
        super(x, y, width, height, vbo);
        b(0.0F, 0.0F, 0.0F, 0.0F);
        pressed = false;
        this.pressDuration = 0.2f;
        pressTimer = 0.0f;
    }

    /**
     * The release is timed here rather than on touch-up: onRelease runs once pressTimer reaches
     * pressDuration, e.g. after 0.2 s by default.
     */
    @Override
    protected final void a(float timeElapsed) {
        super.a(timeElapsed);

        if (pressed) {
            pressTimer += timeElapsed;
            if (pressTimer >= pressDuration) {
                // State is cleared before onRelease, so a press triggered from inside it starts a
                // new cycle.
                pressTimer = 0f;
                pressed = false;
                onRelease();
            }
        }
    }

    @Override
    public final void a(float pX, float pY) {
        // A disabled sprite ignores presses, but a release already pending still fires.
        if (!enabled) {
            return;
        }
        // Repeated presses while pressed neither refire onPress nor extend the timer.
        if (!pressed) {
            pressed = true;
            pressTimer = 0.0f;
            onPress();
        }
    }

    /**
     * Callback fired when the sprite is enabled.
     */
    public abstract void onEnabled();

    /**
     * Callback fired when the sprite is disabled.
     */
    public abstract void onDisabled();

    /**
     * Callback fired when the sprite is first pressed.
     */
    public abstract void onPress();

    /**
     * Callback fired when the sprite should be released.
     */
    public abstract void onRelease();

    /**
     * Enables or disables the sprite.
     */
    public void setEnabled(boolean enabled) {
        // Stored before the callbacks so they see the new state.
        this.enabled = enabled;
        if (enabled) {
            onEnabled();
        } else {
            onDisabled();
        }
    }

    @Override
    public boolean a(
            org.andengine.input.a.a_2 event,
            float localX, float localY) {
        // When Z() is false the event is not consumed and clickDetector never sees it.
        if (!Z()) {
            return false;
        }
        return clickDetector.a(event);
    }
}
