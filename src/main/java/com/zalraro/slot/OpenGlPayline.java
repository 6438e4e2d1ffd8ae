package com.zalraro.slot;

import android.graphics.RectF;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the paybox sprite over each box, in view units (top is the box's lower edge).
 */
public class OpenGlPayline 
{
	private final GlSprite paybox;
	// Boxes change on the game's thread while the GL thread draws them.
	private final CopyOnWriteArrayList<RectF> boxes = new CopyOnWriteArrayList<RectF>();
	
	/**
	 * The boxes are in view units, so the aspect ratio needs no correction here.
	 */
	public OpenGlPayline(float ratio, GlSprite paybox)
	{
		this.paybox = paybox;
	}
	
	public void clearClipBoxes()
	{
		boxes.clear();
	}
	
	public void addClipBox(RectF box)
	{
		boxes.add(box);
	}
	
	/**
	 * One box over each cell of the chain.
	 */
	void setBoxes(SymbolChain chain)
	{
		clearClipBoxes();
		for(int i = 0; i < chain.size(); i++)
		{
			PositionedSymbol ps = chain.getSymbol(i);
			float[] corner = Slot.cellCoords(ps.column, ps.row);
			addClipBox(new RectF(corner[0], corner[1], corner[0] + Slot.CELL_WIDTH, corner[1] + Slot.CELL_HEIGHT));
		}
	}
	
	public void draw(GL10 gl)
	{
		for(RectF box : boxes)
		{
			GlSprite.drawQuad(gl, paybox.texture, box.left, box.top, box.width(), box.height(), 0, 1, 0, 1);
		}
	}
}
