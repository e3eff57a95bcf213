/*
 * Turns text into a compact string by appending the salt from Salt.getSalt, writing every byte as
 * eight bits, and reading those bits back five at a time as characters of alphabet. decode
 * reverses this and throws an Error when the trailing bytes do not equal the salt, so both
 * directions need the same Context-derived salt.
 */
package com.telmerel.guessword.core;

import android.content.Context;

import com.telmerel.guessword.security.Salt;

public final class Codec {

	protected static String alphabet="0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	protected Context context;

	public Codec(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the low length bits of x. Six leading zeros are prepended so small values still fill
	 * the field, and negative bytes keep only their low bits.
	 */
	private static String padBits(int x, int length) {
		String binary = "000000" + Integer.toBinaryString(x);
		return binary.substring(binary.length() - length);
	}

	public final String decode(String text) {
		return decode(text, true);
	}

	public final String decode(String text, boolean useSalt) {
		StringBuilder builder = new StringBuilder();

		for (byte b : text.getBytes()) {
			builder.append(padBits(alphabet.indexOf(b), 5));
		}

		// Drops the zero padding that encode added. For example, 4 characters give 20 bits, which
		// are cut to 16 bits, or 2 bytes.
		int length = builder.length() - builder.length() % 8;
		builder.setLength(length);

		byte[] buffer = new byte[length];
		for (int i = 0; i < length; i += 8) {
			buffer[i / 8] = (byte) Integer.parseInt(builder.substring(i, i + 8), 2);
		}
		try {
			String result = new String(buffer, 0, length / 8, "UTF-8");

			if (useSalt) {
				String salt = Salt.getSalt(context);
				String suffix = result.substring(result.length() - salt.length(), result.length());
				result = result.substring(0, result.length() - salt.length());
				if (!suffix.equals(salt))
					throw new Error();
			}
			return result;
		} catch (Throwable e) {
			throw new Error(e);
		}
	}

	public final String encode(String text) {

		StringBuilder builder = new StringBuilder();

		for (int i = 0, n = text.getBytes().length; i < n; ++i) {
			builder.append(padBits(text.getBytes()[i], 8));
		}

		for (int i = 0, n = Salt.getSalt(context).getBytes().length; i < n; ++i) {
			builder.append(padBits(Salt.getSalt(context).getBytes()[i], 8));
		}
		int length = builder.length();
		builder.append("00000".substring(0, 5 - length % 5));

		StringBuilder result = new StringBuilder();

		for (int i = 0, n = length; i < n; i += 5) {
			result.append(alphabet.charAt(Integer.parseInt(builder.substring(i, i + 5), 2)));
		}
		return result.toString();
	}

}
