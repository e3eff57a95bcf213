/*
 * Display states of a LetterTile, chosen for each tile by WordRow.
 */
package com.telmerel.guessword.board;

public enum TileState {
	HIDDEN,
	CLOSED,
	OPEN,
	CLOSED_HIGHLIGHTED,
	OPEN_HIGHLIGHTED,
	CLOSED_TIP_USED
}
