/*
 * Builds the progress screen: a dark header holding a flag, a status line and a percent label; a
 * grid with one box per level; and a bottom panel with up to three social buttons. Static helpers
 * derive every size from an 800-high, 480-wide design scaled by GameConfig's height and width
 * scales; only the box size is cached, by initialize. initialize creates each entity once and ends
 * with refresh, which recolours the boxes from the database's level statuses and rewrites both
 * labels. Touches in the grid area go to ProgressInfoSprite.
 */
package com.telmerel.guessword.dialogs;

import android.view.KeyEvent;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.StringRes;
import com.telmerel.guessword.core.Font;
import com.telmerel.guessword.core.Language;
import com.telmerel.guessword.core.PausableEngine;
import com.telmerel.guessword.core.SpriteAsset;
import com.telmerel.guessword.database.GameDatabase;
import com.telmerel.guessword.game.GameApi;
import com.telmerel.guessword.game.LevelStatus;
import com.telmerel.guessword.layout.ToggleSprite;

import java.util.List;

public final class ProgressScene extends BaseScene {
    protected Font font = Font.REGULAR_FONT;
    protected GameDatabase gameState;
    protected MainActivity activity;

    protected org.andengine.c.e.a_2 background;
    protected org.andengine.c.b.a_2 header;
    protected org.andengine.c.b.a_2 progressPanel;
    protected org.andengine.c.b.a_2 bottomPanel;
    protected org.andengine.c.f.b_2 statusText;
    protected org.andengine.c.e.a_2 buttonFlag;
    protected org.andengine.c.f.b_2 percentText;
    protected org.andengine.c.e.a.a_2 boxBatch;
    /**
     * Box step sizes cached by initialize. refresh advances left and top by these values.
     */
    protected float boxWidth;
    protected float boxHeight;

    /**
     * Facebook, twitter and vkontakte fill three equal slots across the bottom panel.
     */
    private ToggleSprite vkontakteButton;
    private ToggleSprite twitterButton;
    private ToggleSprite facebookButton;

    // centers the text in the header space right of the flag
    private float centerTextX(String text) {
        // Subtracts the flag's x, one fontSize for the flag and the value returned for this font
        // and text from the width, then halves the rest. Example: width 480, flag x 27.5, fontSize
        // 65.9 and a returned 200 give (480-27.5-65.9-200)/2 = 93.3, so x = 27.5+65.9+93.3 =
        // 186.7.
        float freeArea = (ProgressScene.scaledWidth() - ProgressScene.buttonFlagX()
                - fontSize() - org.andengine.opengl.a.d.a(font.getFont(), text)) / 2;
        return buttonFlagX() + fontSize() + freeArea;
    }

    /**
     * The label starts further right as the value gets fewer digits. 100 and above sit 0.12
     * fontSize past the flag's x, 10 to 99 sit 0.22 past it, and everything below 10 sits 0.32
     * past it.
     */
    private static float percentTextX(int percent) {
        float x;
        if (percent > 99) {
            x = buttonFlagX() + fontSize() * 0.12f;
        } else if (percent > 9) {
            x = buttonFlagX() + fontSize() * 0.22f;
        } else {
            x = buttonFlagX() + fontSize() * 0.32f;
        }
        return x;
    }

    /**
     * Twenty boxes per row. At width scale 1 each box is 480/20 = 24 wide.
     */
    public static float progressBoxWidth() {
        return scaledWidth() / 20.0F;
    }

    /**
     * Splits the space between header and bottom panel into 27 rows; 20 columns by 27 rows gives
     * the 540 that boxBatch is created with. At height scale 1 a row is (800-104-96)/27, about
     * 22.2.
     */
    public static float progressBoxHeight() {
        return (800.0F * GameConfig.getHeightScale() - headerHeight()
                - bottomPanelHeight()) / 27.0F;
    }

    /**
     * The header takes 13% of the scaled height, which is 104 at height scale 1.
     */
    private static float headerHeight() {
        return 800.0F * GameConfig.getHeightScale() * 0.13F;
    }

    /**
     * Places the bottom panel flush with the bottom edge. It is 12% of the scaled height, so at
     * scale 1 it is 96 high and starts at 704.
     */
    private static float bottomPanelY() {
        return 800.0F * GameConfig.getHeightScale() - bottomPanelHeight();
    }

    private static float bottomPanelHeight() {
        return 800.0F * GameConfig.getHeightScale() * 0.12F;
    }

    @Override
    public final void initialize(MainActivity activity, GameApi gameApi, PausableEngine engine,
                                    GameDatabase gameDatabase) {
        this.gameState = gameDatabase;
        this.activity = activity;
        // Computed once here and reused for every box in refresh.
        boxWidth = progressBoxWidth();
        boxHeight = progressBoxHeight();

        // background, centered vertically
        background = new org.andengine.c.e.a_2(0, (
                800.0F * GameConfig.getHeightScale() - 800.0F * GameConfig.getWidthScale()
        ) / 2, scaledWidth(), scaledHeight(),
                SpriteAsset.PRIZE.getTextureRegion(),
                activity.A());

        background.c(true);
        background.aa();

        // header
        header = new org.andengine.c.b.a_2(0, 0, scaledWidth(),
                headerHeight(), activity.A()
        );
        header.c(true);
        header.aa();
        header.a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);

        // bottom panel
        bottomPanel = new org.andengine.c.b.a_2(0, bottomPanelY(),
                scaledWidth(), bottomPanelHeight(), activity.A());

        bottomPanel.c(true);
        bottomPanel.aa();
        bottomPanel.a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);

        // touch area between header and bottom panel
        progressPanel = new ProgressInfoSprite(this, headerHeight(), scaledWidth(),
                800.0F * GameConfig.getHeightScale() - headerHeight() - bottomPanelHeight(), activity.A(),
                gameApi);

        progressPanel.c(true);
        progressPanel.aa();
        progressPanel.b(0.0f, 0.0f, 0.0f, 0.0f);
        // progressPanel is passed to a here, but, unlike the visible parts, it is never passed to
        // b below.
        a((org.andengine.c.c.d) progressPanel);

        // status text
        statusText = new org.andengine.c.f.b_2(centerTextX("A"),
                (headerHeight() - font.getFont().d()) / 2, font.getFont(), "A",
                256, activity.A());
        statusText.a(GameConfig.white.red, GameConfig.white.green, GameConfig.white.blue);
        statusText.j(0.8f);
        statusText.c(true);
        statusText.aa();

        // flag
        buttonFlag = new org.andengine.c.e.a_2(buttonFlagX(), 0,
                fontSize(), innerHeight(), SpriteAsset.BUTTON_FLAG_ENABLED.getTextureRegion(),
                activity.A());

        buttonFlag.c(true);
        buttonFlag.aa();

        // percent text
        percentText = new org.andengine.c.f.b_2(percentTextX(0),
                buttonFlagX(), font.getFont(), "A", 256,
                activity.A());
        percentText.a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);
        percentText.j(0.8f);
        percentText.c(true);
        percentText.aa();

        // one box per level
        boxBatch = new org.andengine.c.e.a.a_2(
                SpriteAsset.PROGRESS_BOX_SCENE_ELEMENT
                        .getTextureRegion().a(), 540,
                activity.A());

        // all social buttons have the same size
        final float x = vkontakteX();
        final float y = socialY();
        final float width = 0.7F * bottomPanelHeight();
        final float height = 0.7F * bottomPanelHeight();

        // vkontakte, shown only for Russian
        vkontakteButton = new VkontakteButton(this, x, y, width, height,
                SpriteAsset.VKONTAKTE.getTextureRegion(),
                activity.A(), activity);

        // For other languages the button is still built and passed to b, gets a_(false) and is not
        // passed to a. Twitter keeps its own x, so the middle slot is left empty.
        if (GameConfig.getHelper().equals(Language.ru)) {
            a((org.andengine.c.c.d) vkontakteButton);
            vkontakteButton.a_(true);
        } else {
            vkontakteButton.a_(false);
        }

        // twitter
        twitterButton = new TwitterButton(this, (scaledWidth() - bottomPanelHeight()
                * 0.7F * 3.0F) / 4.0F
                + (vkontakteX() + bottomPanelHeight() * 0.7F), socialY(), width, height,
                SpriteAsset.TWITTER.getTextureRegion(),
                activity.A(), activity
        );

        a((org.andengine.c.c.d) twitterButton);

        // facebook
        facebookButton = new FacebookButton(this, socialStartX(),
                socialY(), width, height,
                SpriteAsset.FACEBOOK.getTextureRegion(),
                activity.A(), activity
        );

        a((org.andengine.c.c.d) facebookButton);

        b(background);

        b(header);
        b(bottomPanel);
        b(statusText);
        b(buttonFlag);
        b(percentText);

        b(boxBatch);

        b(facebookButton);
        b(twitterButton);
        b(vkontakteButton);

        // Fills the grid and labels at once, so the first showing is already current.
        refresh();
    }

    /**
     * Popping history and switching screens on back is done by Screen after this returns, so
     * nothing is needed here.
     */
    @Override
    public final void handleBackKey(int keyCode, KeyEvent event) {
    }

    @Override
    public final void onMessage(String message) {

    }

    /**
     * This is innerHeight times 0.72. At height scale 1: inner 104 × 0.88 = 91.52, font size 65.9,
     * and buttonFlagX = 27.5.
     */
    public static float fontSize() {
        return headerHeight() * 0.88F * 0.72F;
    }

    public static float innerHeight() {
        return headerHeight() * 0.88F;
    }

    /**
     * All six social size getters return the same 0.7 × bottomPanelHeight, 67.2 at scale 1, which
     * is the size initialize uses for the buttons.
     */
    public static float vkontakteWidth() {
        return bottomPanelHeight() * 0.7F;
    }

    public static float vkontakteHeight() {
        return bottomPanelHeight() * 0.7F;
    }

    public static float twitterWidth() {
        return bottomPanelHeight() * 0.7F;
    }

    public static float twitterHeight() {
        return bottomPanelHeight() * 0.7F;
    }

    public static float facebookWidth() {
        return bottomPanelHeight() * 0.7F;
    }

    public static float facebookHeight() {
        return bottomPanelHeight() * 0.7F;
    }

    private static float buttonFlagX() {
        return innerHeight() * 0.3F;
    }

    private static float vkontakteX() {
        return socialStartX() + bottomPanelHeight() * 0.7F
                + (scaledWidth() - bottomPanelHeight() * 0.7F * 3.0F) / 4.0F;
    }

    /**
     * Splits the 0.3 of panel height that a button leaves unused equally above and below it. At
     * scale 1 that gives y = 704 + 14.4 = 718.4.
     */
    private static float socialY() {
        return bottomPanelY()
                + (bottomPanelHeight() - bottomPanelHeight() * 0.7F) / 2.0F;
    }

    public static float scaledWidth() {
        return 480.0F * GameConfig.getWidthScale();
    }

    private static float socialStartX() {
        return (scaledWidth() - bottomPanelHeight()
                * 0.7F * 3.0F) / 4.0F;
    }

    /**
     * Uses the width scale, not the height scale, so the background keeps the design's 480:800
     * proportions.
     */
    public static float scaledHeight() {
        return 800.0F * GameConfig.getWidthScale();
    }

    @Override
    public final void refresh() {
        // PROGRESS is loaded lazily, so Screen.updateAll can call this before initialize has
        // set gameState.
        if (gameState != null) {
            // Boxes are laid out left to right in list order, starting just below the header.
            final List ratings = gameState.getLevelStatuses();
            int finished = 0;
            float left = 0;
            float top = headerHeight();

            final int size = ratings.size();

            for (int i = 0; i < ratings.size(); i++) {
                // box
                final LevelStatus status = (LevelStatus) ratings.get(i);
                float r = 0;
                float g = 0;
                float b = 0;
                float alpha = 1;

                // STARTED and ALLOW_NEXT are charcoal at alpha 0.98. FINISHED gets alpha 0 and is
                // counted. AVAILABLE, and any status not listed, keeps r, g and b at 0 with alpha
                // 1.
                switch (status) {
                    case STARTED:
                    case ALLOW_NEXT:
                        r = GameConfig.charcoal.red;
                        g = GameConfig.charcoal.green;
                        b = GameConfig.charcoal.blue;
                        alpha = 0.98f;
                        break;
                    case FINISHED:
                        alpha = 0;
                        finished++;
                        break;
                    case AVAILABLE:
                        break;
                }

                // Each box is one unit wider and taller than the step, so neighbouring boxes
                // overlap by one unit.
                boxBatch.a(SpriteAsset.PROGRESS_BOX_SCENE_ELEMENT
                                .getTextureRegion(), left, top, boxWidth + 1,
                        boxHeight + 1, r,
                        g, b, alpha
                );

                left += boxWidth;

                // wrap to the next row
                if (left >= scaledWidth()) {
                    left = 0;
                    top += boxHeight;
                }
            }

            boxBatch.b();
            boxBatch.a_(0, 0);
            boxBatch.c(true);

            // update labels
            if (finished == size) {
                statusText.a(String.format(activity.getResources().getString(StringRes.progress_all_done), size));
            } else {
                final int delta = size - finished;
                String levelsLeft;

                // pick the word form for the number of remaining levels
                if (GameConfig.getHelper().equals(Language.en)) {
                    // English has two forms: exactly 1 uses the one form, and every other count, 0
                    // included, uses the many form.
                    if (delta == 1) {
                        levelsLeft = delta + " " + activity.getResources().getString(StringRes.levels_form_one);
                    } else {
                        levelsLeft = delta + " "
                                + activity.getResources().getString(StringRes.levels_form_many);
                    }
                } else {
                    // Any other language uses three forms. A last-two-digit value from 11 to 19
                    // takes the many form; otherwise a last digit of 1 takes one, 2 to 4 take few,
                    // and 0 or 5 to 9 take many. Examples: 21 gives one, 23 gives few, 25 gives
                    // many and 112 gives many.
                    if (delta % 100 >= 10 && delta % 100 <= 19) {
                        levelsLeft = delta + " " + activity.getResources().getString(StringRes.levels_form_many);
                    } else {
                        switch (delta % 10) {
                            case 0:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                levelsLeft = delta + " "
                                        + activity.getResources().getString(StringRes.levels_form_many);
                                break;
                            case 1:
                                levelsLeft = delta + " "
                                        + activity.getResources().getString(StringRes.levels_form_one);
                                break;
                            default:
                                levelsLeft = delta + " "
                                        + activity.getResources().getString(StringRes.levels_form_few);
                                break;
                        }
                    }
                }

                statusText.a(String.format(activity.getResources().getString(StringRes.progress_levels_left), levelsLeft));
            }

            // Centres again using the text read back through d(), since the new string changes
            // what centerTextX returns.
            statusText.f(centerTextX(String.valueOf(statusText.d())));

            // The cast truncates, so 2 of 3 gives 66 and only a full list reaches 100. With an
            // empty list, 0 divided by 0f is NaN, which the int cast turns into 0, so the label
            // reads 0%.
            final int percent = (int) (finished / (float) size * 100);
            percentText.a(percent + "%");
            percentText.f(percentTextX(percent));
        }
    }
}
