package com.telmerel.guessword.dialogs;

import android.view.KeyEvent;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.core.PausableEngine;
import com.telmerel.guessword.board.PlayScene;
import com.telmerel.guessword.layout.ToggleSprite;
import com.telmerel.guessword.levels.LevelsScene;
import com.telmerel.guessword.game.GameController;

import java.util.ArrayList;

import org.andengine.b.b.b.a;

/**
 * Fixed set of screens, all attached to one TouchRouter root. The first flag keeps the ad banner
 * visible while the screen is shown; the second delays creating the scene until it is
 * needed.
 */
public enum Screen {

    MAIN_MENU(new MainMenuScene(), false, false),
    PLAY(new PlayScene(), true, false),
    LEVELS(new LevelsScene(), true, true),
    PROGRESS(new ProgressScene(), false, true),
    DIALOGS(new GameScene(), false, false);

    private static GameController gameController;
    private static org.andengine.b.a.a_2 camera;
    public static MainActivity activity;
    public static PausableEngine engine;
    public static org.andengine.c.c.e scene;
    /**
     * Back stack of shown screens; the last entry is the current one.
     */
    static ArrayList history = new ArrayList(32);

    private static boolean initialized;

    BaseScene screen;

    private boolean loaded;
    private boolean deferLoad;

    private boolean keepsBackground;

    Screen(final BaseScene screen, boolean backdrop, boolean deferLoad) {
        this.screen = screen;
        this.keepsBackground = backdrop;
        this.deferLoad = deferLoad;
    }

    public static org.andengine.c.c.e initialize(MainActivity activity,
                                                 org.andengine.b.a.a_2 camera,
                                                 GameController gameController,
                                                 PausableEngine engine
    ) {
        Screen.activity = activity;
        Screen.camera = camera;
        Screen.gameController = gameController;
        Screen.engine = engine;

        scene = new TouchRouter();
        scene.ar().a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);
        scene.b(true);
        scene.as();
        scene.at();

        /* load every screen that is not deferred and attach all of them */
        for (int i = 0; i < values().length; i++) {
            final Screen screen = values()[i];

            if (!screen.deferLoad) {
                loadScreen(screen);
            }

            scene.b(screen.screen);
        }

        // MAIN_MENU is not deferred, so it is loaded before this and becomes the first history
        // entry. initialized is set afterwards, so updateAll, broadcastMessage and handleBackKey
        // ignore calls made during setup.
        switchTo(MAIN_MENU, true);
        initialized = true;

        return scene;
    }

    public static void updateAll() {
        assert activity != null;
        // This also reaches deferred screens that were never loaded, so their refresh must
        // handle that; ProgressScene does it with a null check.
        if (initialized) {
            for (int i = 0; i < values().length; i++) {
                final Screen screen = values()[i];
                screen.screen.refresh();
            }
        }
    }

    public static void show(final Screen screen) {
        switchTo(screen, true);
    }

    private static void switchTo(final Screen to, boolean saveHistory) {
        assert activity != null;

        for (int i = 0; i < values().length; i++) {
            final Screen screen = values()[i];

            if (screen == to) {
                // a screen that is not loaded yet is handed to the dialog scene
                if (!screen.loaded) {
                    ((GameScene) DIALOGS.getScreen())
                            .startLoadScreen(activity, engine, screen);
                } else {
                    if (screen.screen instanceof a)
                        activity.getSceneManager()
                                .setDelegate((a) screen.screen);

                    screen.screen.c(false);
                    screen.screen.refresh();
                    screen.screen.a_(true);
                }
            } else {
                screen.screen.a_(false);

                if (!screen.equals(DIALOGS)) {
                    screen.screen.c(true);
                }
            }

        }

        activity.setBannerVisibility(to.keepsBackground);

        // Back navigation passes false, so the screen it returns to is not pushed a second time.
        if (saveHistory) {
            history.add(to);
        }

        if (to == PLAY) {
            ((PlayScene) to.screen).relayout();
        }

        activity.onDone();
    }

    public static void broadcastMessage(final String message) {
        assert activity != null;

        if (initialized) {
            for (int i = 0; i < values().length; i++) {
                final Screen screen = values()[i];
                screen.screen.onMessage(message);
            }

            // A message handler may change the banner, so it is set back to match the screen on
            // top of history.
            if (history.size() > 0) {
                activity
                        .setBannerVisibility(((Screen) history
                                .get(history.size() - 1)).keepsBackground);
            }
        }
    }

    public static boolean handleBackKey(final int keyCode, final KeyEvent event) {
        if (initialized) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {

                if (history.size() == 0) {
                    activity.finish();
                }

                /* the dialog scene gets the key while it is active, otherwise the current screen is left */
                if (history.size() > 0) {
                    if (((GameScene) DIALOGS.getScreen())
                            .Z()) {
                        DIALOGS.getScreen()
                                .handleBackKey(keyCode, event);
                    } else {
                        ((Screen) history.get(history
                                .size() - 1)).getScreen()
                                .handleBackKey(keyCode, event);

                        history.remove(history.size() - 1);
                    }
                }

                // The new top is shown without being pushed again; once the stack is empty,
                // MAIN_MENU is shown.
                if (history.size() > 0) {
                    switchTo((Screen) history
                            .get(history.size() - 1), false);
                } else {
                    switchTo(MAIN_MENU, false);
                }

            }

            // Once initialized, every key event counts as handled, not only BACK; before that
            // false is returned.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Enables both basket buttons once billing is ready. Screens read PurchaseManager.isReady()
     * only when they are built, so a screen built earlier would keep its basket disabled.
     */
    public static void enableBaskets() {
        final ToggleSprite menuBasket = ((MainMenuScene) MAIN_MENU.getScreen()).basketButton;
        final ToggleSprite dialogsBasket = ((GameScene) DIALOGS.getScreen()).basketButton;
        // Null while that screen is not built yet; it then reads isReady() itself.
        if (menuBasket != null) {
            menuBasket.setEnabled(true);
        }
        if (dialogsBasket != null) {
            dialogsBasket.setEnabled(true);
        }
    }

    public static void refreshPlayScene() {
        ((PlayScene) PLAY.getScreen())
                .relayout();
    }

    protected static void loadScreen(Screen screen) {
        screen.getScreen().initialize(activity, gameController, engine, gameController.getDatabase());
        screen.getScreen().as();
        screen.getScreen().at();
        // Set only after initialize returns, so a screen whose creation throws stays unloaded.
        screen.loaded = true;
    }

    public final BaseScene getScreen() {
        return screen;
    }

    public static Screen current() {
        assert history.size() > 0;

        // With assertions disabled, an empty history falls back to MAIN_MENU.
        return history.size() == 0 ? MAIN_MENU : (Screen) history
                .get(history.size() - 1);
    }

    public final boolean isKeepsBackground() {
        return keepsBackground;
    }

}
