/*
 * An immutable wrapper around an int row id, stored and returned as given.
 */
package com.telmerel.guessword.model;

/**
 * The _id of a row in Levels.
 */
public final class LevelId {
	private final int id;

	public LevelId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
