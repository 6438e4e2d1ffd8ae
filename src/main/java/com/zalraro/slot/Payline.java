package com.zalraro.slot;

/**
 * A line across the reels, one row per reel. It pays the chain of matching symbols that starts
 * on reel 0; a wild stands in for the symbol that pays.
 */
class Payline extends PayTest 
{
	// The rows of the 25 lines, one per reel; row 0 is the top row.
	static final int[][] LINES = 
	{
		{ 1, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0 }, { 2, 2, 2, 2, 2 }, { 0, 1, 2, 1, 0 }, { 2, 1, 0, 1, 2 },
		{ 0, 0, 1, 2, 2 }, { 2, 2, 1, 0, 0 }, { 1, 0, 0, 0, 1 }, { 1, 2, 2, 2, 1 }, { 1, 0, 1, 0, 1 },
		{ 1, 2, 1, 2, 1 }, { 0, 1, 0, 1, 0 }, { 2, 1, 2, 1, 2 }, { 1, 1, 0, 1, 1 }, { 1, 1, 2, 1, 1 },
		{ 0, 1, 1, 1, 0 }, { 2, 1, 1, 1, 2 }, { 0, 0, 1, 0, 0 }, { 2, 2, 1, 2, 2 }, { 0, 2, 0, 2, 0 },
		{ 2, 0, 2, 0, 2 }, { 1, 0, 2, 0, 1 }, { 1, 2, 0, 2, 1 }, { 0, 2, 2, 2, 0 }, { 2, 0, 0, 0, 2 }
	};
	
	private final int[] rows;
	
	Payline(int[] rows, float ratio, GlSprite paybox)
	{
		this.rows = rows;
		boxes = new OpenGlPayline(ratio, paybox);
	}
	
	@Override
	protected boolean testWin(SpinResult result)
	{
		super.testWin(result);
		
		for(int x = 0; x < rows.length; x++)
		{
			PositionedSymbol ps = result.getTestableSymbol(x, rows[x]);
			if(!ps.symbol.continuesChain(chain)) break;
			chain.addSymbol(ps);
		}
		
		// The first symbol that is not wild pays; wilds alone pay the wild's own table.
		Symbol first = null;
		for(int i = 0; i < chain.size(); i++)
		{
			first = chain.getSymbol(i).symbol;
			if(!first.isWild()) break;
		}
		
		// Scatters pay through their own test, never on a line.
		if(!first.isScatter) pays(first, chain.size());
		return isWinner;
	}
}
