/*
 * The root scene of Screen that sends each touch to exactly one scene: the dialog scene while its
 * Z() returns true, otherwise the screen on top of Screen.history, or MAIN_MENU when history is
 * empty.
 */
package com.telmerel.guessword.dialogs;

final class TouchRouter extends org.andengine.c.c.e {

    @Override
    public final boolean a(org.andengine.input.a.a_2 touchEvent) {
        if (!Screen.DIALOGS
                .getScreen().Z()) {
            if (Screen.history.size() == 0) {
                // no screen in the history yet
                return Screen.MAIN_MENU.getScreen().a(touchEvent);
            } else {
                return ((Screen) Screen.history.get(Screen.history.size() - 1)).getScreen().a(touchEvent);
            }
        } else {
            return Screen.DIALOGS.getScreen().a(touchEvent);
        }
    }
}
