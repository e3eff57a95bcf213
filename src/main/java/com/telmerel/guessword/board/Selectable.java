package com.telmerel.guessword.board;

/**
 * Marker interface, implemented by LetterButton and LetterSlot, which pass themselves to
 * SelectListener.
 */
public interface Selectable {

}
