package com.zalraro.slot;

import javax.microedition.khronos.opengles.GL10;

/**
 * A symbol that is not drawn while it animates, for symbols whose win animation is drawn by the
 * game itself.
 */
public class HideOnAnimateSymbol extends Symbol 
{
	public HideOnAnimateSymbol(int id, GlSpriteSheet sheet, int firstFrame, int lastFrame)
	{
		super(id, sheet, firstFrame, lastFrame);
	}
	
	@Override
	void draw(GL10 gl, float x, float y, float w, float h)
	{
		if(!animation.animating) super.draw(gl, x, y, w, h);
	}
}
