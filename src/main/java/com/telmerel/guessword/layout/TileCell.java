package com.telmerel.guessword.layout;

import org.andengine.c.b.a_2;

public class TileCell extends a_2
{
	// Tile dimensions
	protected float cellWidth;
	protected float cellHeight;

	public TileCell (float x, float y, float width, float height, org.andengine.opengl.d.e vbo)
	{
		super(x,y,width,height,vbo);

		// default: off-color
		this.b(0.0f,0.0f,0.0f,0.0f);

		// Tiles are 28x34 per grid
		this.cellWidth = width/28.0f;
		this.cellHeight = height/34.0f;
	}
}
