/*
 * Builds and drives the game's main menu. initialize creates the buttons, the score badge and its
 * text, a bottom strip and two character sprites, sizes them from GameConfig scale factors, and
 * precomputes two animation tables. The timer callback a(b) then advances one step per call, first
 * through mHeights to move rotatingChudik, then through pulseScales to scale downloadButton.
 * refresh needs initialize to have run; it updates the score and button states and restarts the
 * drop, which RotatingChudikSprite can also restart by writing index.
 */
package com.telmerel.guessword.dialogs;

import android.view.KeyEvent;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.billing.PurchaseManager;
import com.telmerel.guessword.core.Font;
import com.telmerel.guessword.core.PausableEngine;
import com.telmerel.guessword.core.SpriteAsset;
import com.telmerel.guessword.database.GameDatabase;
import com.telmerel.guessword.game.GameApi;
import com.telmerel.guessword.layout.ToggleSprite;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

public final class MainMenuScene extends BaseScene implements a, org.andengine.c.c.c {

    MainActivity activity;
    GameApi gameApi;
    org.andengine.c.f.b_2 text;
    org.andengine.c.e.a_2 rotatingChudik;
    /**
     * Next mHeights entry for the timer; any value at or past mHeights.length means no drop is
     * playing. It has package access so RotatingChudikSprite can reset it.
     */
    int index = 0;
    private org.andengine.c.b.a_2 background;
    private org.andengine.c.e.a_2 chudik;
    private float[] mHeights = new float[1024];
    /**
     * Next pulseScales entry; the pulse advances only on ticks when no drop is playing.
     */
    private int pulseIndex = 0;
    /**
     * Download button scale per tick: blocks of 64 ticks alternate between 1.18 and 1.00, so 512
     * entries make four pulses.
     */
    private float[] pulseScales = new float[512];
    private ToggleSprite scorePicture;
    ToggleSprite basketButton;
    private ToggleSprite playButton;
    private ToggleSprite downloadButton;
    private ToggleSprite chaptersButton;
    private ToggleSprite tzarButton;
    private ToggleSprite preferencesButton;

    /**
     * Places the string inside the right 70% of the badge: badge x, plus 30% of its width, plus
     * half of what is left after subtracting the width computed for the string. Example: a badge
     * 100 wide and a string 40 wide give scoreX + 30 + 15. The result depends on the string, so
     * refresh recomputes it.
     */
    private static float textX(String text) {
        return scoreX() + scoreWidth() * 0.30f
                + (scoreWidth() * 0.70f - org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), text)) / 2.0f;
    }

    public static float playWidth() {
        return 123.0f * unit();
    }

    public static float playHeight() {
        return 123.0f * unit();
    }

    public static float chaptersWidth() {
        return 123.0f * unit();
    }

    public static float chaptersHeight() {
        return 123.0f * unit();
    }

    public static float tzarWidth() {
        return 123.0f * unit();
    }

    public static float tzarHeight() {
        return 123.0f * unit();
    }

    public static float preferencesSize() {
        return 76.0f * GameConfig.getScaleY();
    }

    public static float preferencesIconSize() {
        return 76.0f * GameConfig.getScaleY();
    }

    /**
     * Resting y of rotatingChudik. At unit 1 it is -270, so with a height of 250 the sprite's
     * lower edge is at -20, above the top edge.
     */
    public static float chudikY() {
        return -(250.0f * unit()) * 1.08f;
    }

    public static float chudikWidth() {
        return 480.0f * unit();
    }

    public static float chudikHeight() {
        return 578.0f * unit();
    }

    public static float scoreWidth() {
        return 480.0f * GameConfig.getScaleX() * 0.36f;
    }

    public static float scoreHeight() {
        return scoreWidth() * 0.30f;
    }

    public static float smallButtonWidth() {
        return 70.0f * GameConfig.getScaleX();
    }

    public static float smallButtonHeight() {
        return 70.0f * GameConfig.getScaleX();
    }

    private static float backgroundHeight() {
        return 800.0f * GameConfig.getScaleY() * 0.12f;
    }

    /**
     * The bottom strip is 12% of the screen height and ends at the bottom edge; at scaleY 1 it is
     * 96 high and starts at y 704.
     */
    private static float backgroundY() {
        return 800.0f * GameConfig.getScaleY() - backgroundHeight();
    }

    /**
     * Smaller of the two scale factors, so square art keeps its proportions and fits on both axes.
     * Example: scaleX 1.5 and scaleY 1.2 give 1.2.
     */
    private static float unit() {
        return GameConfig.getScaleY() < GameConfig.getScaleX() ? GameConfig.getScaleY() : GameConfig.getScaleX();
    }

    private static float chudikStartY() {
        return -(250.0f * unit()) * 0.24f;
    }

    /**
     * Left margin that centres a block 480 units wide. It is zero when scaleX is the smaller
     * factor. Example: scaleX 1.5 and unit 1.2 give (720 - 576) / 2 = 72.
     */
    private static float offsetX() {
        return (480.0f * GameConfig.getScaleX() - 480.0f * unit()) / 2.0f;
    }

    private static float menuY() {
        return backgroundY() - 578.0f * unit() * 1.02f;
    }

    private static float textY() {
        return scoreY() + (scoreWidth() * 0.30f - Font.MONOSPACE_FONT.getFont().d()) / 2.0f;
    }

    /**
     * Right-aligns the badge, leaving a gap of 10% of its width.
     */
    private static float scoreX() {
        return 480.0f * GameConfig.getScaleX() - scoreWidth() * 1.1f;
    }

    private static float scoreY() {
        return 800.0f * GameConfig.getScaleY() * 0.02f;
    }

    @Override
    public final void handleBackKey(int keyCode, KeyEvent event) {
        // Only the press half of the back key is handled, so one press finishes the activity once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.finish();
        }
    }

    @Override
    public final void initialize(MainActivity context, GameApi gameApi, PausableEngine engine, GameDatabase database) {
        activity = context;
        this.gameApi = gameApi;
        a((org.andengine.c.c.c) this);

        // The large buttons sit on a unit grid over the chudik art, shifted by offsetX and menuY:
        // play at (95, 316), chapters at (264, 316) and tzar at (180, 450).
        playButton = new PlayButton(this,
                offsetX() + 95.0f * unit(),
                menuY() + 316.0f * unit(),
                123.0f * unit(),
                123.0f * unit(),
                SpriteAsset.MAIN_PLAY_BUTTON_ENABLED.getTextureRegion(),
                context.A());

        a((org.andengine.c.c.d) playButton);

        chaptersButton = new ChaptersButton(this,
                offsetX() + 264.0f * unit(),
                menuY() + 316.0f * unit(),
                123.0f * unit(),
                123.0f * unit(),
                SpriteAsset.MAIN_PLAY_CHAPTERS_ENABLED.getTextureRegion(),
                context.A());

        a((org.andengine.c.c.d) chaptersButton);

        tzarButton = new TzarButton(this,
                offsetX() + 180.0f * unit(),
                menuY() + 450.0f * unit(),
                123.0f * unit(),
                123.0f * unit(),
                SpriteAsset.MAIN_TZAR_ENABLED.getTextureRegion(),
                context.A());

        a((org.andengine.c.c.d) tzarButton);

        // Centred vertically in the bottom strip at backgroundY + (strip height - size) / 2. At
        // scaleY 1 this gives 704 + (96 - 70) / 2 = 717.
        downloadButton = new DownloadButton(this,
                210.0f * GameConfig.getScaleX(),
                backgroundY() + (800.0f * GameConfig.getScaleY() - backgroundY() - 70.0f * GameConfig.getScaleY()) / 2.0f,
                70.0f * GameConfig.getScaleY(),
                70.0f * GameConfig.getScaleY(),
                SpriteAsset.DOWNLOAD_BUTTON_ENABLED.getTextureRegion(),
                context.A());

        a((org.andengine.c.c.d) downloadButton);
        downloadButton.k(downloadButton.c_());

        preferencesButton = new PreferencesButton(this,
                46.0f * GameConfig.getScaleX(),
                backgroundY() + (800.0f * GameConfig.getScaleY() - backgroundY() - 76.0f * GameConfig.getScaleY()) / 2.0f,
                76.0f * GameConfig.getScaleY(),
                76.0f * GameConfig.getScaleY(),
                SpriteAsset.MAIN_PREFERENCES_BUTTON_ENABLED.getTextureRegion(),
                context.A());

        a((org.andengine.c.c.d) preferencesButton);


        scorePicture = new ScorePicture(this,
                scoreX(),
                scoreY(),
                scoreWidth(),
                scoreWidth() * 0.30f,
                SpriteAsset.MAIN_SCORE_PICTURE.getTextureRegion(),
                context.A());

        a((org.andengine.c.c.d) scorePicture);

        // x fits the initial string; refresh moves the text whenever the score changes.
        text = new org.andengine.c.f.b_2(
                textX(Integer.toString(gameApi.getOverallScore())),
                textY(),
                Font.MONOSPACE_FONT.getFont(), Integer.toString(gameApi.getOverallScore()), 256, context.A());
        // ScorePicture sets this to 0.55 while pressed and back to 0.5 on release, so the values
        // here and there must match.
        text.j(0.5f);
        text.a(GameConfig.white.red, GameConfig.white.green, GameConfig.white.blue);

        // Unlike downloadButton, the size uses scaleX, so the two buttons differ when the scale
        // factors differ.
        basketButton = new BasketButton(this,
                370.0f * GameConfig.getScaleX(),
                backgroundY() + (800.0f * GameConfig.getScaleY() - backgroundY() - 70.0f * GameConfig.getScaleX()) / 2.0f,
                70.0f * GameConfig.getScaleX(),
                70.0f * GameConfig.getScaleX(),
                SpriteAsset.MAIN_BASKET_BUTTON_ENABLED.getTextureRegion(),
                context.A());


        a((org.andengine.c.c.d) basketButton);
        // Read here; refresh never updates it, Screen.enableBaskets enables it later.
        basketButton.setEnabled(PurchaseManager.getInstance().isReady());
        basketButton.a_(!GameConfig.isFlagged());

        chudik = new org.andengine.c.e.a_2(offsetX(),
                menuY(),
                480.0f * unit(),
                578.0f * unit(),
                SpriteAsset.MAIN_CHUDIK.getTextureRegion(),
                context.A());

        chudik.c(true);
        chudik.aa();

        rotatingChudik = new RotatingChudikSprite(this,
                0.13f * -(250.0f * unit()),
                chudikY(),
                250.0f * unit(),
                250.0f * unit(),
                SpriteAsset.MAIN_CHUDIK_ROTATED.getTextureRegion(),
                context.A());
        rotatingChudik.c(true);
        rotatingChudik.aa();

        a((org.andengine.c.c.d) rotatingChudik);

        background = new org.andengine.c.b.a_2(0,
                backgroundY(),
                480.0f * GameConfig.getScaleX(),
                backgroundHeight(),
                context.A());

        background.b(GameConfig.white.red, GameConfig.white.green, GameConfig.white.blue, 0.9f);
        background.c(true);
        background.aa();


        b(chudik);
        b(background);
        b(basketButton);
        b(playButton);
        b(chaptersButton);
        b(tzarButton);
        b(downloadButton);
        b(preferencesButton);
        b(scorePicture);
        b(text);
        b(rotatingChudik);


        // Precomputed y positions of the rotating chudik, played back one per timer tick
        float val = chudikY();
        // Distance between the start and rest heights, 250 * unit * (1.08 - 0.24), which is 210 at
        // unit 1.
        float range = Math.abs(chudikStartY() - chudikY());

        // Each entry gets the value computed on the previous pass, so entries 0 to 410 hold
        // chudikY. Up to i = 921 the value is startY + 0.43 * range - 200 * range / (i - 409.6);
        // the divisor is never zero for an integer i. The value starts very negative and increases
        // toward about -52 at unit 1: at i = 500 it is 30.3 - 42000 / 90.4, about -434. The last
        // tenth stretches the subtracted term by up to 40% with |sin(0.01 i)|, which makes the
        // height wobble.
        for (int i = 0; i < mHeights.length; i++) {
            mHeights[i] = val;
            if (i < mHeights.length*0.4) {
                val = chudikY();
            } else if (i < mHeights.length*0.9) {
                val = chudikStartY() + range * 0.43f - 200.0f * ((range / (i - mHeights.length*0.40f)));
            } else {
                val = chudikStartY() + range * 0.43f - 200.0f * ((range / (i - mHeights.length*0.40f))) * (1.0f + 0.4f * Math.abs((float) Math.sin(i * (double) 0.01f)));
                }
        }

        // Alternating scale values that make the download button pulse
        for (int i = 0; i < pulseScales.length; i++) {
            // Integer division groups i into blocks of 64: entries 0 to 63 get 1.18, entries 64 to
            // 127 get 1.00, and so on.
            if ((i / 64) % 2 == 0) {
                pulseScales[i] = 1.18f;
            } else {
                pulseScales[i] = 1.00f;
            }

        }

        // Both start past the end, so nothing moves until refresh or a chudik touch
        // resets index. Using length + 1 also keeps the index == length branch from firing.
        pulseIndex = pulseScales.length+1;
        index = mHeights.length+1;

    }

    @Override
    public final void onMessage(String message) {
    }

    @Override
    public final boolean a_(org.andengine.input.a.a_2 event) {
            return false;
    }

    /**
     * One step per call, in priority order: a running drop comes first, then the pulse. When index
     * equals the length, it moves past the end so this branch fires only once, and a new pulse
     * starts only if downloadButton.Z() holds. A drop restarted during a pulse suspends the pulse,
     * which continues from pulseIndex after the drop ends.
     */
    @Override
    public final void a(b pTimerHandler) {
        if (index < mHeights.length) {
            rotatingChudik.g(mHeights[index]);
            index++;
        } else if (pulseIndex < pulseScales.length) {
            downloadButton.j(pulseScales[pulseIndex]);
            pulseIndex++;
        } else if (index == mHeights.length) {
            index++;
            if (downloadButton.Z()) {
                pulseIndex = 0;
            }
        }
    }

    @Override
    public final void refresh() {
        // gameApi is null until initialize runs, so an earlier refresh does nothing.
        if (gameApi != null) {
            this.text.a_(textX(Integer.toString(gameApi.getOverallScore())), textY());
            this.text.a(Integer.toString(gameApi.getOverallScore()));

            chaptersButton.setEnabled(gameApi.hasCurrentLevel());
            playButton.setEnabled(gameApi.hasCurrentLevel());

            // Restarts the drop. The sprite is moved to rest now so its old position doesn't show
            // before the first tick.
            index = 0;
            rotatingChudik.g(chudikY());

            // gameApi is non-null inside this block, so the argument equals
            // gameApi.isLastLevelReached().
            downloadButton.a_(!(gameApi == null || !gameApi.isLastLevelReached()));
        }
    }


}
