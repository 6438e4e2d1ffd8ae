package com.zalraro.slot;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * A reel symbol: frames firstFrame to lastFrame of a sprite sheet (the first is the still image),
 * its pay table and win sounds, and an optional overlay drawn on top.
 */
public class Symbol 
{
	public int rank;
	
	final int id;
	final GlSpriteAnimation animation;
	HashMap<Integer, Integer> payMap = new HashMap<Integer, Integer>();
	final ArrayList<Integer> winSounds = new ArrayList<Integer>();
	boolean isScatter;
	volatile GlTexture overlay;
	
	public Symbol(int id, GlSpriteSheet sheet, int firstFrame, int lastFrame)
	{
		this.id = id;
		animation = new GlSpriteAnimation(sheet);
		animation.setAnimationRange(firstFrame, lastFrame - firstFrame + 1);
	}
	
	/**
	 * Maps a count of matched symbols to the credits it pays.
	 */
	public void setPayMap(HashMap<Integer, Integer> payMap)
	{
		this.payMap = payMap;
	}
	
	public void addWinSound(int soundKey)
	{
		winSounds.add(soundKey);
	}
	
	public void setIsScatter()
	{
		isScatter = true;
	}
	
	public int getId()
	{
		return id;
	}
	
	public boolean matches(int id)
	{
		return this.id == id;
	}
	
	/**
	 * True when every symbol already in the chain matches this symbol's id.
	 */
	public boolean continuesChain(SymbolChain chain)
	{
		for(int i = 0; i < chain.size(); i++)
		{
			if(!chain.getSymbol(i).symbol.matches(id)) return false;
		}
		return true;
	}
	
	public boolean isWild()
	{
		return false;
	}
	
	public void setOverlay(GlTexture overlay)
	{
		this.overlay = overlay;
	}
	
	public void clearOverlay()
	{
		overlay = null;
	}
	
	void setAnimating(boolean animating)
	{
		animation.setAnimating(animating);
	}
	
	void draw(GL10 gl, float x, float y, float w, float h)
	{
		animation.drawAt(gl, x, y, w, h);
		
		GlTexture o = overlay;
		if(o != null) GlSprite.drawQuad(gl, o, x, y, w, h, 0, 1, 0, 1);
	}
}
