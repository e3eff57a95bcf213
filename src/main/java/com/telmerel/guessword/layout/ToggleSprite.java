package com.telmerel.guessword.layout;

import com.telmerel.guessword.GameConfig;

import org.andengine.c.e.a_2;

/**
 * A pressable sprite with separate textures for the enabled and disabled
 * states and an optional texture shown while pressed; without one, the
 * sprite scales up slightly while pressed.
 */
public class ToggleSprite extends PressableSprite {

    /** Sprite built from the disabled texture. */
    protected a_2 disabledSprite;

    /** Normally pressed sprite. */
    protected a_2 pressedSprite;

    /** Sprite shown when enabled. */
    protected a_2 onSprite;

    /** Sprite shown when disabled. */
    protected a_2 offSprite;

    /** Sprite shown while pressed. */
    protected a_2 currentSprite;

    /**
     * Instantiates a new ToggleSprite.
     * @param x the horizontal position
     * @param y the vertical position
     * @param width sprite width
     * @param height sprite height
     * @param pressDuration time since press before release is fired (in seconds)
     * @param normalTexture the normal state texture
     * @param pressedTexture the pressed state texture
     * @param disabledTexture the disabled state texture
     * @param vbo the vertex buffer object
     */
    public ToggleSprite(float x, float y, float width,
            float height, float pressDuration,
            org.andengine.opengl.c.c.c normalTexture,
            org.andengine.opengl.c.c.c pressedTexture,
            org.andengine.opengl.c.c.c disabledTexture,
            org.andengine.opengl.d.e vbo) {
        super(x, y, width, height, pressDuration, vbo);

        // offSprite
        assert normalTexture != null;
        // Differs from onSprite only by the GameConfig.charcoal values passed to a(...).
        this.offSprite = new a_2(0,
                0,
                width,
                height,
                normalTexture,
                vbo);
        offSprite.a(
                GameConfig.charcoal.red,
                GameConfig.charcoal.green,
                GameConfig.charcoal.blue);
        offSprite.aa();
        b(offSprite);

        // onSprite
        onSprite = new a_2(0,
                0,
                width,
                height,
                normalTexture,
                vbo);
        onSprite.aa();
        b(onSprite);

        // pressed sprite, shown while pressed
        if (pressedTexture != null) {
            pressedSprite = new a_2(0,
                    0,
                    width,
                    height,
                    pressedTexture,
                    vbo);
            pressedSprite.aa();
            // Overlay used by default; without pressedTexture it stays null, and presses scale
            // instead.
            currentSprite = pressedSprite;
            b(pressedSprite);
        }

        // disabled sprite
        if (disabledTexture != null) {
            disabledSprite = new a_2(0,
                    0,
                    width,
                    height,
                    disabledTexture,
                    vbo);
            disabledSprite.aa();
            b(disabledSprite);
        }
        // Runs last because setEnabled uses offSprite and onSprite and checks the optional
        // sprites.
        setEnabled(true);
    }

    /**
     * Instantiates a new ToggleSprite with default release duration (0.2 s).
     * @param x the horizontal position
     * @param y the vertical position
     * @param width sprite width
     * @param height sprite height
     * @param normalTexture the normal state texture
     * @param pressedTexture the pressed state texture
     * @param vbo the vertex buffer object
     */
    public ToggleSprite(float x,
            float y,
            float width,
            float height,
            org.andengine.opengl.c.c.c normalTexture,
            org.andengine.opengl.c.c.c pressedTexture,
            org.andengine.opengl.d.e vbo) {
        // 0.2 s release and no disabled texture.
        this(x, y, width, height, 0.2f,
                normalTexture, pressedTexture, null, vbo);
    }

    /**
     * Instantiates a new ToggleSprite with default position (0, 0) and release
     * duration (1.0 s).
     * @param width sprite width
     * @param height sprite height
     * @param normalTexture the normal state texture
     * @param pressedTexture the pressed state texture
     * @param vbo the vertex buffer object
     */
    public ToggleSprite(float width,
            float height,
            org.andengine.opengl.c.c.c normalTexture,
            org.andengine.opengl.c.c.c pressedTexture,
            org.andengine.opengl.d.e vbo) {
        // 1.0 s release and no disabled texture, so showDisabled leaves no overlay and presses
        // fall back to scaling.
        this(0, 0, width, height, 1.0f,
                normalTexture, pressedTexture, null, vbo);
    }

    @Override
    public final void onEnabled() {}

    @Override
    public final void onDisabled() {}

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Both overlays start from a_(false); disabledSprite appears only as the press overlay
        // after showDisabled().
        offSprite.a_(!enabled);
        onSprite.a_(enabled);

        if (pressedSprite != null) {
            pressedSprite.a_(false);
        }
        if (disabledSprite != null) {
            disabledSprite.a_(false);
        }
    }

    @Override
    public void onPress() {

        // show pressed texture if one such exists
        if (currentSprite != null) {
            currentSprite.a_(true);
        }

        // just scale up if not
        else {
            // Without an overlay, j(1.1f) here is undone by j(1f) in onRelease.
            j(1.1f);
        }
    }

    @Override
    public void onRelease() {

        // hide the pressed texture if one such exists
        if (currentSprite != null) {
            currentSprite.a_(false);
        }

        // just scale back down if not
        else {
            j(1f);
        }
    }

    /**
     * Use the pressed texture while pressed.
     */
    public final void showPressed() {
        // If no pressedTexture was given this is null, and presses scale instead.
        currentSprite = pressedSprite;
    }

    /**
     * Use the disabled texture while pressed.
     */
    public final void showDisabled() {
        currentSprite = disabledSprite;
    }
}
