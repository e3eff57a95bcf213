/*
 * Score badge on the main menu that reacts only while GameConfig.isFlagged() is false. A press
 * sets the score text's j value to 0.55. A release submits the score and shows the leaderboard
 * when signed in, or else asks the dialogs scene for the sign-in dialog, and then restores 0.5.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.layout.ToggleSprite;

final class ScorePicture extends ToggleSprite {
    final MainMenuScene owner;

    ScorePicture(MainMenuScene owner, float X, float Y, float width, float height, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo) {
        super(X, Y, width, height, texture, null, vbo);
        this.owner = owner;
    }

    @Override
    public final void onPress() {
        // When flagged, the superclass press handling is skipped as well.
        if (GameConfig.isFlagged()) return;

        super.onPress();
        owner.text.j(0.55f);
    }

    @Override
    public final void onRelease() {
        if (GameConfig.isFlagged()) return;

        super.onRelease();
        if (owner.activity.isSignedIn()){
            owner.activity.submitScore();
            owner.activity.showLeaderboard();
        } else {
            ((GameScene) Screen.DIALOGS.getScreen()).showSignInDialog();
        }
        owner.text.j(0.5f);
    }

}
