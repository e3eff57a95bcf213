package com.telmerel.guessword.game;

/**
 * Read view of a word. The length of getAnswer counts opened letters; the word is fully revealed
 * when it equals the length of getWord.
 */
public interface WordInfo {

	/**
	 * 
	 * @return
	 *     The original word to search for
	 */
	String getWord();

	/**
	 * 
	 * @return
	 * 	   Was the word opened?
	 */
	boolean isOpened();
	
	
	/**
	 * 
	 * @param solved
	 * 		   The 'solved' status of the word
	 * @return
	 * 	   How many points to grant depending on the 'solved' status
	 */
	int getPoints(boolean solved);
	
	/**
	 * 
	 * @return
	 * 	   Was any of the word's hints used?
	 */
	boolean isHinted();

	/**
	 * 
	 * @return
	 * 	   The positions of the letters opened so far
	 */
	String getAnswer();

	/**
	 * 
	 * @return
	 * 	   Did the word get completed?
	 */
	boolean isSolved();

}
