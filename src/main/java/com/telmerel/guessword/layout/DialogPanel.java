/*
 * Builds a panel with a title and a background region cut into three horizontal slices, header
 * 20%, body 60% and footer 20%, placed as three sprites that start hidden. Each addTab call
 * attaches a button and label, stores them as a TabEntry and re-lays out every tab. Touches reach
 * only the first tab whose bounds test passes, and only while headerBar.Z() is true;
 * setContentVisible switches the slices, tab buttons and the panel together.
 */
package com.telmerel.guessword.layout;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.core.Font;

import java.util.ArrayList;

import org.andengine.c.b.a_2;
import org.andengine.c.f.b_2;

public final class DialogPanel extends a_2
{
    private ArrayList tabs = new ArrayList(8);

    private org.andengine.c.f.b_2 title;
    private org.andengine.c.e.a_2 headerBar;
    private org.andengine.c.e.a_2 bodyBar;
    private org.andengine.c.e.a_2 footerBar;

    public DialogPanel (String title, float x, float y, float width, float height, org.andengine.opengl.c.c.c backgroundRegion, org.andengine.opengl.d.e vbo)
    {
        super(x,y,width,height,vbo);

        // default: off-color
        this.b(0.0f,0.0f,0.0f,0.0f);

        // Panel title text
        final float padding = 0.042f;
        final float labelTop = 0.04f;
        this.title = new b_2(b_()*padding,
                c_()*labelTop, Font.MONOSPACE_FONT.getFont(), title, 256, vbo);

        this.title.a(GameConfig.white.red,GameConfig.white.green,GameConfig.white.blue);


        // Each slice comes from its own i() call and then gets its own rectangle through a(...).
        org.andengine.opengl.c.c.c backgroundBarTexture = backgroundRegion.i();
        org.andengine.opengl.c.c.c backgroundBodyTexture = backgroundRegion.i();
        org.andengine.opengl.c.c.c backgroundFootTexture = backgroundRegion.i();

        // Rows 0-20%, 20-80% and 80-100% of backgroundRegion.c(); with c() = 100 the slices start
        // at k(), k()+20 and k()+80.
        backgroundBarTexture.a(backgroundRegion.j(),backgroundRegion.k(),backgroundRegion.b(),backgroundRegion.c()*0.20f);
        backgroundBodyTexture.a(backgroundRegion.j(),backgroundRegion.k()+backgroundRegion.c()*0.20f,backgroundRegion.b(),backgroundRegion.c()*0.60f);
        backgroundFootTexture.a(backgroundRegion.j(),backgroundRegion.k()+backgroundRegion.c()*0.80f,backgroundRegion.b(),backgroundRegion.c()*0.20f);

        // Header, body and footer slices of the background
        this.headerBar = new org.andengine.c.e.a_2(0, 0, width, backgroundRegion.c()*0.20f,
                backgroundBarTexture, vbo);
        // Header and footer keep 20% of c() each while the body takes the rest: height 300 with
        // c() = 100 gives 20, 260 and 20, each stacked after the previous one's af() plus c_().
        this.bodyBar = new org.andengine.c.e.a_2(0, headerBar.af()+headerBar.c_(), width, height-backgroundRegion.c()*0.40f,
                backgroundBodyTexture, vbo);
        this.footerBar = new org.andengine.c.e.a_2(0, bodyBar.af()+bodyBar.c_(), width, backgroundRegion.c()*0.20f,
                backgroundFootTexture, vbo);

        this.footerBar.a_(false);
        this.bodyBar.a_(false);
        this.headerBar.a_(false);

        this.b(headerBar);
        this.b(bodyBar);
        this.b(footerBar);

        this.b(this.title);
    }

    /**
     * Each call re-lays out all tabs, using the new tabButton's size for every tab's spacing, so
     * tabs should share a size.
     */
    public final void addTab (ToggleSprite tabButton, String buttonText)
    {
        tabButton.a_(false);
        this.b(tabButton);

        // Tab label, placed under its tab button below
        b_2 tabLabel = new b_2(0.0f, 0.0f, Font.MONOSPACE_FONT.getFont(), buttonText, 256, k().g());

        tabLabel.j(0.5f);
        tabLabel.a(GameConfig.black.red,GameConfig.black.green,GameConfig.black.blue);
        this.b(tabLabel);

        this.tabs.add(new TabEntry(this, tabButton, tabLabel));

        // Spread tabs across the top row, with tabs beyond the third on a second row
        float xp = 0.0f, yp = 0.0f;
        for (int i = 0; i < this.tabs.size(); i++)
        {
            ToggleSprite button = ((TabEntry)this.tabs.get(i)).tabButton;
            b_2 label = ((TabEntry)this.tabs.get(i)).tabLabel;

            // Up to three tabs: gap = (b_() - n widths)/(n+1); b_() 400, width 80, two tabs gives
            // 80, at x 80 and 240. Above three, the first three use four gaps (40, 160, 280) and
            // the rest spread over their own count.
            if (tabs.size() > 3)
            {
                if (i <= 2)
                    xp = (b_()-3*tabButton.b_())/4.0f;
                else
                    xp = (b_()-(tabs.size()-3)*tabButton.b_())/(tabs.size()-3+1);
            }
            else if (tabs.size() > 0)
                xp = (b_()-tabs.size()*tabButton.b_())/(tabs.size()+1);

            // Nudged down for two dimensional spacings
            yp = tabButton.c_()+tabButton.c_()*0.1f;

            // One row sits at 27% of c_() plus half the remaining space; c_() 300, b_() 400, tab
            // height 50 (yp 55) gives 81 + 66 = 147. With more than three, tabs from the fourth on
            // take a second row and restart at column 0.
            if (tabs.size() > 3)
            {
                if (i < 3)
                    button.g(c_()*0.27f);
                else
                    button.g(yp+(c_()*0.27f+(c_()-yp*2-b_()*0.08f-c_()*0.27f)*2.0f/3));

                int column = i < 3 ? i : i - 3;
                button.f(xp*(column+1)+tabButton.b_()*column);
            }
            else
            {
                button.g(c_()*0.27f+(c_()-yp-b_()*0.08f-c_()*0.27f)/2);
                button.f(xp*(i+1)+tabButton.b_()*i);
            }

            label.f(button.ae() + button.b_() / 2 - org.andengine.opengl.a.d.a(label.b(),label.d()) / 2);
            label.g(button.af() + button.c_() * 0.92f);
        }
    }

    /**
     * Returns true only when the matched tab's own a(...) does; break keeps overlapping later tabs
     * from also getting the event, and pX, pY pass through unchanged.
     */
    @Override
    public final boolean a (org.andengine.input.a.a_2 event, float pX, float pY)
    {
        boolean tapMatch = false;

        // Pass down child input handling
        if (this.headerBar.Z())
        {
            for (int i = 0; i < this.tabs.size(); i++)
            {
                TabEntry tab = (TabEntry)this.tabs.get(i);
                if (org.andengine.e.b.a.c.a(tab.tabButton, event.b(), event.c()))
                {
                    tapMatch = tab.tabButton.a(event, pX, pY);
                    break;
                }
            }
        }

        return tapMatch;
    }

    public final void setContentVisible (boolean visible)
    {
        this.headerBar.a_(visible);
        this.bodyBar.a_(visible);
        this.footerBar.a_(visible);

        for (int i = 0; i < this.tabs.size(); i++)
        {
            TabEntry tab = (TabEntry)this.tabs.get(i);
            tab.tabButton.a_(visible);
        }

        this.a_(visible);
    }
}
