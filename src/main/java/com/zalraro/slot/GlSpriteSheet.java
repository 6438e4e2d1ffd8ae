package com.zalraro.slot;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Tiles of one texture, each a region in texture units.
 */
public class GlSpriteSheet 
{
	final GlTexture texture;
	private final ArrayList<float[]> tiles = new ArrayList<float[]>();
	
	public GlSpriteSheet(GlTexture texture)
	{
		this.texture = texture;
	}
	
	/**
	 * A square grid of tilesPerRow x tilesPerRow tiles, numbered row by row from the top left.
	 */
	public GlSpriteSheet(GlTexture texture, int tilesPerRow)
	{
		this(texture);
		float size = 1.0f / tilesPerRow;
		for(int i = 0; i < tilesPerRow * tilesPerRow; i++)
		{
			float left = (i % tilesPerRow) * size;
			float top = (i / tilesPerRow) * size;
			addTile(left, left + size, top, top + size);
		}
	}
	
	public void addTile(float left, float right, float top, float bottom)
	{
		tiles.add(new float[] { left, right, top, bottom });
	}
	
	void drawTile(GL10 gl, int tile, float x, float y, float w, float h)
	{
		float[] t = tiles.get(tile);
		GlSprite.drawQuad(gl, texture, x, y, w, h, t[0], t[1], t[2], t[3]);
	}
}
