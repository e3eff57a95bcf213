/*
 * Help panel modes; HelpButton ignores presses in three of them.
 */
package com.telmerel.guessword.board;

public enum HelpType {
	NO_HELP,
	LETTERS_HELP,
	KOLOBOK_HELP,
	TIPS_HELP,
	SELECT_WORD
}
