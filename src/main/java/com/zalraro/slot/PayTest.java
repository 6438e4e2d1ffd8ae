package com.zalraro.slot;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * One way to win: testWin finds the winning cells of a spin result, applyWin pays them.
 */
public class PayTest 
{
	public boolean isWinner;
	protected SymbolChain chain = new SymbolChain();
	
	// The credits won, the symbol whose win sounds play, and the boxes drawn over the chain
	int win;
	Symbol payer;
	OpenGlPayline boxes;
	
	protected boolean testWin(SpinResult result)
	{
		reset();
		return isWinner;
	}
	
	void reset()
	{
		chain.clear();
		isWinner = false;
		win = 0;
		payer = null;
	}
	
	/**
	 * Wins what the symbol's pay table gives for count matches, if anything.
	 */
	boolean pays(Symbol symbol, int count)
	{
		Integer pay = symbol.payMap.get(count);
		if(pay != null)
		{
			isWinner = true;
			win = pay;
			payer = symbol;
			boxes.setBoxes(chain);
		}
		return isWinner;
	}
	
	public void draw(GL10 gl, Context context)
	{
		if(boxes != null) boxes.draw(gl);
	}
	
	public void applyWin(Slot slot)
	{
		applyWin(slot, win);
	}
	
	void applyWin(Slot slot, int credits)
	{
		slot.onWinCredits(credits);
		if(payer != null)
		{
			for(int sound : payer.winSounds) slot.playSound(sound);
		}
		slot.winningPaylines.add(this);
	}
}
