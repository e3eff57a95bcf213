/*
 * Abstract base for the game's scenes: subclasses receive their collaborators in initialize, react
 * to string messages in onMessage and update what they show in refresh.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.core.PausableEngine;
import com.telmerel.guessword.database.GameDatabase;
import com.telmerel.guessword.game.GameApi;

public abstract class BaseScene extends org.andengine.c.c.e implements KeyHandler {

    public BaseScene() {
        super();
        b(false);
    }

    public abstract void initialize(MainActivity context, GameApi gameApi, PausableEngine engine, GameDatabase database);

    public abstract void onMessage(String message);

    public abstract void refresh();

    @Override
    public final boolean a(org.andengine.input.a.a_2 event) {
        // Short-circuits: while Z() is false the event is rejected and never reaches the
        // superclass handler.
        return Z() && super.a(event);
    }
}
