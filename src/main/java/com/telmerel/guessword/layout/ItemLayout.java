package com.telmerel.guessword.layout;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.b.a_2;
import org.andengine.c.c_2;

/**
 * General-purpose layout of Sprites in rows or columns.
 */
public abstract class ItemLayout extends a_2 {

    /**
     * Only grows: sprites are reused by index and leftovers are kept for later layouts.
     */
    protected ArrayList items;

    /** Horizontal layout if true and vertical layout otherwise. */
    protected boolean horizontal;

    /** Current Sprite cursor used for layout computations. */
    protected Point2F cursor;

    /** Cursor step used for layout computations. */
    protected Point2F step;

    /**
     * Instantiates a new ItemLayout.
     * @param x the horizontal position
     * @param y the vertical position
     * @param width layout width
     * @param height layout height
     * @param horizontal layout will be horizontal if the parameter is true,
     *            vertical otherwise
     * @param vbo the vertex buffer object
     */
    public ItemLayout(float x, float y, float width,
            float height, boolean horizontal,
            org.andengine.opengl.d.e vbo) {
        super(x, y, width, height, vbo);
        b(0.0F, 0.0F, 0.0F, 0.0F);
        cursor = new Point2F();
        step = new Point2F();
        this.horizontal = horizontal;
        items = new ArrayList();
    }

    /**
     * Computes layout step from provided parameters.
     * 
     * @param layoutPos
     *            the layout pos
     * @param stepStart
     *            the start step
     * @param newLine
     *            the new line
     * @return true if the step starts a new line, false otherwise
     */
    private boolean placeItem(Point2F layoutPos,
            Point2F stepStart, boolean newLine) {

        // Writes the next cursor into stepStart and returns true when it wrapped. Example,
        // horizontal: paddingX 10, item width 50, spacing 5 and b_() 200 give an edge of 190;
        // items start at 10, 65 and 120, then a fourth at 175 would end at 225, so it wraps to 10.
        boolean result = false;

        // calculate the next cursor position in horizontal layout
        if (horizontal) {

            // assume the next cursor is at the right
            float nextPos = layoutPos.getX()
                    + getItemWidth();

            // if the next Sprite x-position leaves space, add spacing
            if (nextPos
                    + getSpacingX() < b_()
                            - getPaddingX()) {
                nextPos += getSpacingX();
            }

            // if the space is not enough, go to the next line
            if (nextPos > b_()
                    - getPaddingX() || newLine) {
                stepStart.setX(getPaddingX());
                stepStart.setY(layoutPos.getY()
                        + getItemHeight()
                        + getSpacingY());
                result = true;
            } else {
                stepStart.setX(nextPos);
                stepStart.setY(layoutPos.getY());
            }

            // or vertical layout
        } else {

            // assume the next cursor is at the bottom
            float nextPos = layoutPos.getY()
                    + getItemHeight();

            // if the next Sprite y-position leaves space, add spacing
            if (nextPos
                    + getSpacingY() < c_()
                            - getPaddingY()) {
                nextPos += getSpacingY();
            }

            // if the space is not enough, go to the next line
            if (nextPos > c_()
                    - getPaddingY() || newLine) {
                stepStart.setY(getPaddingY());
                stepStart.setX(layoutPos.getX()
                        + getItemWidth()
                        + getSpacingX());
                result = true;
            } else {
                stepStart.setX(layoutPos.getX());
                stepStart.setY(nextPos);
            }
        }
        return result;
    }

    /**
     * Automatically layout a list of Sprites starting at a provided list index.
     * The number of Sprites that could be laid out is determined by
     * maxSpritesToFit.
     * 
     * @param spriteList
     *            the Sprite list
     * @param startIndex
     *            the start index
     * @param maxSpritesToFit
     *            the number of Sprites to layout
     * 
     * @return the number of sprites that were laid out
     */
    public int layoutItemsFrom(List spriteList,
            int startIndex, int maxSpritesToFit) {

        // Counts line wraps, not items; that count is what reaches isLineBreak.
        int placedItems = 0;

        // start from the upper left corner
        cursor.setX(getPaddingX());
        cursor.setY(getPaddingY());
        step.setX(0);
        step.setY(0);

        int i = startIndex;
        // Measures only; no sprite is created or moved. With startIndex at or past the end, or
        // maxSpritesToFit of 0 or less, it returns 0.
        for (; i < spriteList.size(); i++) {

            // place the next Sprite
            if (placeItem(cursor, step, false)) {

                // update cursor position
                cursor.setX(step.getX());
                cursor.setY(step.getY());
                placedItems++;
            }

            // Stops at the item whose wrap reaches the limit; that item is not included in the
            // returned count.
            if (placedItems >= maxSpritesToFit) {
                break;
            }

            // advance, breaking the line where requested
            if (placeItem(cursor, step,
                    isLineBreak(placedItems))) {
                placedItems++;
            }

            // update cursor position
            cursor.setX(step.getX());
            cursor.setY(step.getY());
        }
        // The number of list entries that fit, counted from startIndex.
        return i - startIndex;
    }

    /** @return the list of Sprites */
    public final List getItems() {
        return items;
    }

    /**
     * Creates a Sprite from provided parameters.
     * 
     * @param layoutX
     *            Sprite position on the x-axis
     * @param layoutY
     *            Sprite position on the y-axis
     * @param layoutWidth
     *            Sprite width
     * @param layoutHeight
     *            Sprite height
     * @param data
     *            auxiliar data used for Sprite creation
     * 
     * @return the created Sprite
     */
    protected abstract a_2 createItem(float layoutX,
            float layoutY, float layoutWidth, float layoutHeight, Object data);

    /**
     * Update a Sprite from provided parameters.
     * 
     * @param posX
     *            Sprite position on the x-axis
     * @param posY
     *            Sprite position on the y-axis
     * @param width
     *            Sprite width
     * @param height
     *            Sprite height
     * @param sprite
     *            Sprite to be updated
     * @param data
     *            auxiliar data used for Sprite update
     */
    protected abstract void updateItem(float posX, float posY,
            float width, float height, a_2 sprite,
            Object data);

    /** Layout currently-contained objects. */
    public void layoutItems(List itemList) {
        // The same two-call placement as layoutItemsFrom, but every entry is placed, with no
        // limit.
        int placedSprites = 0;

        // start from the upper left corner
        cursor.setX(getPaddingX());
        cursor.setY(getPaddingY());
        step.setX(0);
        step.setY(0);

        int spriteIndex = 0;
        for (int i = 0; i < itemList.size(); i++) {
            final Object data = itemList.get(i);

            // place the next Sprite
            if (placeItem(cursor, step, false)) {

                // update cursor position
                cursor.setX(step.getX());
                cursor.setY(step.getY());
                placedSprites++;
            }

            // are there enough Sprites in the internal list?
            if (spriteIndex >= items.size()) {

                // a new Sprite needs to be added
                items.add(createItem(cursor.getX(),
                        cursor.getY(),
                        getItemWidth(),
                        getItemHeight(),
                        data));
                b((c_2) items.get(spriteIndex));
            }

            // existing Sprite update
            else {
                ((a_2) items.get(spriteIndex))
                        .a_(true);
                updateItem(cursor.getX(),
                        cursor.getY(),
                        getItemWidth(),
                        getItemHeight(),
                        (a_2) items.get(spriteIndex),
                        data);
            }

            // advance, breaking the line where requested
            if (placeItem(cursor, step,
                    isLineBreak(placedSprites))) {
                placedSprites++;
            }

            // update cursor position
            cursor.setX(step.getX());
            cursor.setY(step.getY());
            spriteIndex++;
        }

        // hide all 'left over' Sprites
        for (; spriteIndex < items.size(); spriteIndex++) {
            ((a_2) items.get(spriteIndex))
                    .a_(false);
            updateItem(0, 0, 0, 0,
                    (a_2) items.get(spriteIndex),
                    null);
        }
    }

    /**
     * Signal if the Sprite on provided index should cause a line break.
     * @param index item index
     * @return true if the Sprite on provided index should cause a line break,
     *         false otherwise
     */
    public boolean isLineBreak(int index) {
        // Called with the number of wraps so far, not with the list index; the base class never
        // forces a break.
        return false;
    }

    /** @return a Sprite width */
    protected abstract float getItemWidth();

    /** @return a Sprite height */
    protected abstract float getItemHeight();

    /**
     * @return the horizontal space between two contained Sprites, 0 if null
     */
    protected abstract float getSpacingX();

    /**
     * @return the vertical space between two contained Sprites, 0 if null
     */
    protected abstract float getSpacingY();

    /** @return the horizontal padding */
    protected abstract float getPaddingX();

    /** @return the vertical padding */
    protected abstract float getPaddingY();
}
