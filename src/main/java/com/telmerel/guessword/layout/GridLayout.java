package com.telmerel.guessword.layout;

import java.util.List;

import org.andengine.c.b.a_2;
import org.andengine.c.c_2;

/**
 * A vertical ItemLayout whose items hold other ItemLayouts and have the size
 * of the layout itself. It has no spacing/padding.
 */
public class GridLayout extends ItemLayout {

    protected float itemWidth;
    protected float itemHeight;
    protected org.andengine.opengl.d.e vbo;

    /**
     * Instantiates a new GridLayout.
     * @param X the horizontal position
     * @param Y the vertical position
     * @param width layout width
     * @param height layout height
     * @param vbo the vertex buffer object
     */
    public GridLayout(float X, float Y, float width,
            float height, org.andengine.opengl.d.e vbo) {
        // Vertical, with items as large as the layout and no padding or spacing.
        super(X, Y, width, height, false, vbo);
        itemWidth = width;
        itemHeight = height;
        this.vbo = vbo;
    }

    @Override
    protected a_2 createItem(float layoutX,
            float layoutY, float layoutWidth, float layoutHeight, Object data) {
        final a_2 newSprite = new a_2(layoutX,
                layoutY,
                layoutWidth,
                layoutHeight,
                vbo);
        newSprite.b(0.0F, 0.0F, 0.0F, 0.0F);
        // data must be an ItemLayout; any other type throws ClassCastException.
        final ItemLayout childLayout = (ItemLayout) data;
        newSprite.b(childLayout);
        return newSprite;
    }

    @Override
    protected void updateItem(float posX, float posY,
            float width, float height, a_2 sprite,
            Object data) {
        // Any other data, including the null given to leftover sprites, leaves the sprite
        // untouched, geometry included.
        if (data instanceof ItemLayout) {
            sprite.a_(posX, posY);
            sprite.m(width);
            sprite.e(height);
            // The al()/b() pair runs only when ai() is not 1 or aj() is not data, so repeated
            // layouts with the same child skip it.
            if (sprite.ai() != 1
                    || sprite.aj() != data) {
                sprite.al();
                sprite.b((ItemLayout) data);
            }
        }
    }

    @Override
    public final void layoutItems(List itemList) {
        super.layoutItems(itemList);

        // The result is countVisible() times itemWidth, e.g. 3 visible items of width 320 give
        // 960, which is passed to m().
        float spriteWidth = 0;
        for (int i = 0; i < items.size(); i++) {
            final Object item = items.get(i);
            if (item instanceof c_2) {
                if (((c_2) item).Z()) {
                    spriteWidth += itemWidth;
                }
            }
        }
        m(spriteWidth);
    }

    @Override
    protected final float getItemWidth() {
        return itemWidth;
    }

    @Override
    protected final float getItemHeight() {
        return itemHeight;
    }

    @Override
    protected final float getSpacingX() {
        return 0.0f;
    }

    @Override
    protected final float getSpacingY() {
        return 0.0f;
    }

    @Override
    protected final float getPaddingX() {
        return 0.0f;
    }

    @Override
    protected final float getPaddingY() {
        return 0.0f;
    }

    /** @return the number of visible sprites associated to the layout */
    public final int countVisible() {
        int visible = 0;
        for (int i = 0; i < items.size(); i++) {
            final Object sprite = items.get(i);
            if (sprite instanceof c_2) {
                if (((c_2) sprite).Z()) {
                    visible++;
                }
            }
        }
        return visible;
    }
}
