/*
 * Holds one DialogPanel tab's button and label together, in the order addTab stores and lays them
 * out.
 */
package com.telmerel.guessword.layout;

import org.andengine.c.f.b_2;

public final class TabEntry
{
    final DialogPanel owner;

    protected ToggleSprite tabButton;
    protected b_2 tabLabel;

    protected TabEntry(DialogPanel owner, ToggleSprite tabButton, b_2 tabLabel)
    {
        this.owner = owner;
        this.tabButton = tabButton;
        this.tabLabel = tabLabel;
    }
}
