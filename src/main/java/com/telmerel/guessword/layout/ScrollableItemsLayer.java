package com.telmerel.guessword.layout;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.core.PausableEngine;
import com.telmerel.guessword.board.PlayScene;
import com.telmerel.guessword.board.WordRow;

import org.andengine.c.b.a_2;

/** Layer that supports scrolling of contained sprites. */
public class ScrollableItemsLayer extends a_2
        implements
            PageScrollable,
            org.andengine.b.b.b.a, org.andengine.input.a.b.c,
            org.andengine.input.a.b.e {

    /** Scroll animator to move sprites smoothly to a position. */
    protected ScrollAnimator scrollAnimator;

    /** Instance of PlayScene this ScrollableItemsLayer is part of. */
    protected PlayScene gameScene;

    /** Topmost vertical position of the layout. */
    protected float scrollPosition;

    /**
     * Scrollbar thumb. Its height and position follow the visible part of
     * the layout; it is only visible when the content is higher than the
     * layer.
     */
    protected a_2 scrollThumb;

    /**
     * Scrollbar track along the right edge of the layer; it is only visible
     * when the content is higher than the layer.
     */
    protected a_2 scrollTrack;

    /** Detector for swipe gestures. */
    protected SwipeDetector flickDetector;

    /** Total scrollable height. */
    protected float scrollRange;

    /** Height of one row including the vertical spacing. */
    protected float itemSpacing;

    /** The scale of scrollThumb (based on scrollRange). */
    protected float scaleFactor;

    /** Click detector for taps on the layer. */
    protected org.andengine.input.a.b.b clickDetector;

    /** Current time since a finger is touching the screen. */
    protected float holdTime;

    /** Layout used to align the Words in the scrollable area. */
    protected ItemLayout layout;

    /** Current touch event. */
    protected org.andengine.input.a.a_2 touchEvent;

    public ScrollableItemsLayer(float pX, float pY,
            float pWidth, float pHeight,
            PlayScene gameScene, PausableEngine pauseEngine,
            org.andengine.opengl.d.e vbo) {
        super(pX, pY, pWidth, pHeight, vbo);
        b(0.0F, 0.0F, 0.0F, 0.0F);
        layout = null;
        scaleFactor = 0;
        itemSpacing = 0;
        this.gameScene = gameScene;
        holdTime = 0;

        clickDetector = new org.andengine.input.a.b.b(this);
        // The scrollbar is 2% of the layer width, e.g. 9.6 for a width of 480.
        final float scrollbalWidth = pWidth * 0.02f;
        scrollTrack =
                new a_2(pWidth - scrollbalWidth,
                        0, scrollbalWidth,
                        pHeight, vbo);
        scrollTrack.a(
                GameConfig.amber.red,
                GameConfig.amber.green,
                GameConfig.amber.blue);
        scrollThumb =
                new a_2(pWidth - scrollbalWidth,
                        0, scrollbalWidth,
                        pHeight, vbo);
        scrollThumb.a(
                GameConfig.gold.red,
                GameConfig.gold.green,
                GameConfig.gold.blue);
        b(scrollTrack);
        b(scrollThumb);

        flickDetector = new SwipeDetector(this, true);
        scrollAnimator = new ScrollAnimator(pauseEngine, true, true);
        // Drives holdTime, which the touch handler starts and the gesture callbacks reset.
        pauseEngine.a(new HoldTimerHandler(this));
    }

    @Override
    public final float getPosition() {
        return layout.af();
    }

    /**
     * Hands the touchEvent stored by the touch handler to the first item that passes both checks,
     * so that handler must run before this callback. Later items never see the touch.
     */
    @Override
    public final void a(float pX, float pY) {

        // find out what sprite should receive the touch, if any
        for (int i = 0; i < layout.getItems().size(); i++) {
            final a_2 sprite =
                    (a_2) layout.getItems().get(i);
            if (sprite.Z()) {
                if (org.andengine.e.b.a.c.a(sprite, pX, pY)) {
                    gameScene.helpPanel.resetHint();
                    sprite.a(touchEvent, pX, pY);
                    break;
                }
            }
        }
    }

    /**
     * Uses the specified itemLayout parameters.
     * @param itemLayout the ItemLayout to be used
     * @param scrollPageY the scroll page position
     * @param pageHeight the page height in scrollPosition units
     */
    public final void bind(ItemLayout itemLayout,
            float scrollPageY, float pageHeight) {
        layout = itemLayout;
        scrollPosition = scrollPageY;
        // Never below c_(), so the lower bound in inBounds never rises above scrollPosition.
        scrollRange = Math.max(pageHeight, c_());
        itemSpacing = itemLayout.getItemHeight()
                + itemLayout.getSpacingY();

        // pageHeight must exceed twice the vertical padding; the assert is only checked when
        // assertions are enabled.
        assert pageHeight > 2 * itemLayout.getPaddingY();
        // Ratio in (0, 1]: with c_() 400 and pageHeight 1000 it is 0.4, and scrollThumb.e gets 160.
        scaleFactor = c_()
                / Math.max(pageHeight, c_());
        scrollThumb.e(c_()
                * scaleFactor);
        // Must follow the scrollRange and scaleFactor updates, since setPosition clamps with one
        // and places scrollThumb with the other.
        setPosition(scrollPosition);

        // show/hide the scrollbar
        final boolean visible = pageHeight > c_();
        scrollThumb.a_(visible);
        scrollTrack.a_(visible);
    }

    /**
     * Scroll given sprite to the middle of the layer.
     * @param sprite the sprite to move to screen
     * @param delegate delegate reacting to the end of the scrolling
     */
    public final void scrollToItem(WordRow sprite,
            MoveListener delegate) {
        // Without a layout the delegate is never notified.
        if (layout == null) {
            return;
        }

        final float posY =
                layout.ae()
                        + sprite.ae();
        // if already visible, just stop
        if (org.andengine.e.b.a.c.a(this,
                posY,
                layout.getPaddingY()
                        + layout.af()
                        + sprite.af()
                        + sprite.c_() / 2)) {
            // notify the delegate, if any
            if (delegate != null) {
                // Notified at once when no scroll is needed; otherwise ScrollAnimator notifies it
                // when the animation ends.
                delegate.onFinished();
            }
            return;
        }

        // if out of reach, animate
        final float dest =
                scrollPosition
                        + layout.getPaddingY()
                        - sprite.af();
        scrollAnimator.start(this,
                SpeedCurve.MIDDLE, dest, delegate);
    }

    @Override
    public final void a(org.andengine.b.b.b.b timeElapsed) {
        scrollAnimator.a(timeElapsed);
    }

    @Override
    public final void a(org.andengine.input.a.b.d event,
            int trackingIndex, float touchX, float touchY) {
        // A new gesture stops any running animation and any pending hold count.
        holdTime = 0;
        scrollAnimator.reset();
    }

    @Override
    public final boolean a(
            org.andengine.input.a.a_2 event,
            float localX, float localY) {
        // Stored before the layout check, so the item callback a(pX, pY) sees the latest event.
        this.touchEvent = event;

        // if the layout hasn't been set, drop the event
        if (layout == null) {
            return false;
        }

        // start tracking how long the finger is held
        if (event.f()) {
            // Any positive value makes HoldTimerHandler start counting; zero means not counting.
            holdTime = 0.001f;
        }

        // first, check for a swipe
        boolean res = flickDetector.handleTouch(
                event);

        // if no swipe was detected, just check for a click
        if (!res && clickDetector.a(
                event)) {
            res = true;
        }
        return res;
    }

    /**
     * Requires bind first. Example: scrollPosition 0, padding 10, itemSpacing 60,
     * layoutYPosition -110 gives pageY 110, offset 40, page 1; 40 > 30 snaps to -120 if that is in
     * bounds, otherwise to -60. With pageY below the padding, % yields a negative offset and the
     * cast truncates toward zero, so it never snaps forward.
     */
    @Override
    public final float nearestPage(
            float layoutYPosition) {
        final float pageY = scrollPosition
                - layoutYPosition;
        // the vertical padding of the layout
        final float yOffset =
                layout.getPaddingY();

        // the offset within the current row
        float offset = (pageY
                - yOffset) % itemSpacing;

        // get the number of the current row
        final int page = (int) ((pageY
                - yOffset) / itemSpacing);

        // if more than half of the current row is scrolled past and
        // there is space available, snap to the next row
        if (offset > itemSpacing / 2) {
            final float nextItem =
                    (float) Math.floor(scrollPosition
                            - (page + 1) * itemSpacing);
            // Only the bound check uses the floored value; the result is returned unfloored.
            if (inBounds(nextItem)) {
                return scrollPosition
                        - (page + 1) * itemSpacing;
            }
        }
        return scrollPosition
                - page * itemSpacing;
    }

    @Override
    public final void b(org.andengine.input.a.b.d event,
            int trackingIndex, float touchX, float touchY) {
        holdTime = 0;
        // Notifies the scene on every move, even when the move is then dropped.
        gameScene.clearSelection();
        // A move that would leave bounds is dropped entirely rather than clamped to the edge.
        if (inBounds(layout.af()
                + touchY)) {
            setPosition(layout.af()
                    + touchY);
        }
    }

    @Override
    public final void c(org.andengine.input.a.b.d event,
            int trackingIndex, float touchX, float touchY) {
        holdTime = 0;
        if (flickDetector.wasFlicked()) {
            // Reuses the animator's curve, which its reset sets to MIDDLE.
            final SpeedCurve curve = scrollAnimator.getCurve();

            if (flickDetector.getDragDistance() > 0) {
                // A positive drag distance targets the page nearest scrollPosition; any other
                // distance targets the page nearest scrollPosition minus layout.c_().
                scrollAnimator.start(this, curve,
                        nearestPage(scrollPosition),
                        null);
            } else {
                scrollAnimator.start(this, curve,
                        nearestPage(scrollPosition
                                - layout.c_()),
                        null);
            }

            // otherwise snap to the nearest page
        } else {
            // Without a flick the layout snaps at once, with no animation.
            setPosition(nearestPage(layout.af()));
        }
    }

    @Override
    public final boolean inBounds(
            float layoutYPosition) {
        // Example: scrollPosition 0, scrollRange 1000 and c_() 400 allow [-600, 0].
        return layoutYPosition <= scrollPosition
                && layoutYPosition >= (float) Math.floor(scrollPosition
                        - scrollRange
                        + c_());
    }

    @Override
    public final void setPosition(float posY) {

        // if out of bounds...
        if (!inBounds(posY)) {

            // ...check if we're going up
            if (posY > scrollPosition) {
                // Clamping keeps positions inside inBounds, since the unfloored lower edge is
                // never below its floor.
                posY = scrollPosition;
                // ...or down
            } else {
                posY = scrollPosition
                        - scrollRange
                        + c_();
            }
        }
        layout.a_(layout.ae(), posY);
        // The thumb offset grows with the distance scrolled: at -600 with scaleFactor 0.4 it is
        // 240, so a 160 thumb ends at 400.
        scrollThumb.a_(
                scrollThumb.ae(),
                (scrollPosition - posY)
                        * scaleFactor);
    }

    @Override
    public final void e(final float height) {
        super.e(height);
        scrollTrack.e(height);
    }
}
