package com.telmerel.guessword.board;

/**
 * Marker interface, implemented by LetterTile2 and LetterSlot, which pass themselves to
 * SelectListener.
 */
public interface Selectable {

}
