/*
 * Chooses which tile of the sheet to draw from the uptime clock, so no per-frame counter is kept.
 * Animations that share a range show the same tile at the same moment.
 */
package com.zalraro.slot;

import android.os.SystemClock;

import javax.microedition.khronos.opengles.GL10;

/**
 * Cycles a range of a sprite sheet's tiles while animating; shows the first tile otherwise.
 */
public class GlSpriteAnimation 
{
	static final int FRAME_MILLIS = 60;
	
	final GlSpriteSheet sheet;
	int firstTile;
	int count = 1;
	/**
	 * Volatile because the game's thread switches it while the GL thread draws.
	 */
	volatile boolean animating;
	
	public GlSpriteAnimation(GlSpriteSheet sheet)
	{
		this.sheet = sheet;
	}
	
	public void setAnimationRange(int firstTile, int count)
	{
		this.firstTile = firstTile;
		this.count = count;
	}
	
	public void setAnimating(boolean animating)
	{
		this.animating = animating;
	}
	
	public void drawAt(GL10 gl, float x, float y, float w, float h)
	{
		int tile = firstTile;
		// With count 4, uptime 1000 gives 16 % 4 = 0, so firstTile is drawn. At 1080 it gives 18 %
		// 4 = 2. Count must be at least 1.
		if(animating) tile += (int) (SystemClock.uptimeMillis() / FRAME_MILLIS % count);
		sheet.drawTile(gl, tile, x, y, w, h);
	}
}
