package com.zalraro.slot;

/**
 * A reel strip with one symbol per position. Stopped at index s, rows 0, 1 and 2 show the
 * positions s-1, s and s+1.
 */
public class Reel 
{
	final Symbol[] symbols;
	volatile int index;
	
	public Reel(int id, Slot slot, int... symbolIds)
	{
		symbols = new Symbol[symbolIds.length];
		for(int i = 0; i < symbolIds.length; i++)
		{
			symbols[i] = slot.symbolFactory.build(symbolIds[i]);
		}
	}
	
	public Symbol getVisibleSymbolAtIndex(int i)
	{
		return symbols[i];
	}
	
	Symbol getSymbol(int row)
	{
		return symbols[Math.floorMod(index - 1 + row, symbols.length)];
	}
	
	/**
	 * Moves the strip one position down while it spins.
	 */
	void step()
	{
		index = Math.floorMod(index - 1, symbols.length);
	}
}
