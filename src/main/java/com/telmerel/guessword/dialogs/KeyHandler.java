/*
 * Lets a scene react to back-key events from Android.
 */
package com.telmerel.guessword.dialogs;

import android.view.KeyEvent;

public interface KeyHandler {

    void handleBackKey(int keyCode, KeyEvent event);

}
