/*
 * Uses the app's package name as the salt, so the value needs a Context and stays the same for an
 * installed app.
 */
package com.telmerel.guessword.security;

import android.content.Context;

/**
 * Source of the text Codec appends before encoding and expects back after decoding. It must not
 * change for an installed app, or stored encoded values no longer decode; the package name is used.
 */
public final class Salt {

	public static String getSalt(Context context) {
		return context.getPackageName();
	}

}
