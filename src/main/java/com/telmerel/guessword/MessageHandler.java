/*
 * Bound to the main looper but overriding nothing, so any message sent to it is ignored.
 */
package com.telmerel.guessword;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-looper handler kept by the activity as loadingHandler. Nothing sends to it, so it handles
 * no message.
 */
final class MessageHandler extends Handler {

	MessageHandler(MainActivity activity) {
		super(Looper.getMainLooper());
	}
}
