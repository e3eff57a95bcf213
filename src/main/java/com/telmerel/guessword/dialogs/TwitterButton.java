/*
 * A bottom-panel button on the progress screen that opens the twitter_url string resource through
 * whichever app accepts a VIEW intent for it.
 */
package com.telmerel.guessword.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.StringRes;
import com.telmerel.guessword.layout.ToggleSprite;

final class TwitterButton extends ToggleSprite {
    final ProgressScene progressScene;
    private final MainActivity activity;

    TwitterButton(final ProgressScene progressScene, final float x,
                  final float y, final float width, final float height,
                  org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObject,
                  final MainActivity activity) {
        super(x, y, width, height, textureRegion, null, vertexBufferObject);
        this.progressScene = progressScene;
        this.activity = activity;
    }

    @Override
    public final void onRelease() {
        // The inherited release handling runs before the URL is looked up and the intent is
        // started.
        super.onRelease();
        final String url = activity.getString(StringRes.twitter_url);

        // When no app can open the URL, startActivity throws ActivityNotFoundException. The
        // handler here swallows it, so the release has no visible effect and play goes on.
        try {
            final Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
