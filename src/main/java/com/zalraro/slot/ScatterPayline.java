/*
 * Pays the scatter by how many cells show its id anywhere on the grid. The chain holds all of
 * those cells, so the paybox covers each one.
 */
package com.zalraro.slot;

import java.util.ArrayList;

/**
 * Pays the scatter symbol wherever it lands, times the lines bet.
 */
public class ScatterPayline extends PayTest 
{
	private final int symbolId;
	
	public ScatterPayline(int symbolId, float ratio, GlSprite paybox)
	{
		this.symbolId = symbolId;
		boxes = new OpenGlPayline(ratio, paybox);
	}
	
	@Override
	public boolean testWin(SpinResult result)
	{
		super.testWin(result);
		
		ArrayList<PositionedSymbol> scatters = result.getSymbols(symbolId);
		if(scatters.isEmpty()) return false;
		
		chain.addSymbols(scatters);
		return pays(scatters.get(0).symbol, scatters.size());
	}
	
	@Override
	public void applyWin(Slot slot)
	{
		// The pay is multiplied by the line count. For example, 5 credits on 25 lines pays 125.
		applyWin(slot, win * slot.getMaxPaylines());
	}
}
