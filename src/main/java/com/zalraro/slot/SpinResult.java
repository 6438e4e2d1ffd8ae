/*
 * Holds one PositionedSymbol per cell. The grid is filled through setTestableSymbol and read by
 * the pay tests. Queries scan the cells for an id or an overlay, and the animation switches act on
 * the symbols found in those cells.
 */
package com.zalraro.slot;

import java.util.ArrayList;

/**
 * The 5 x 3 grid of symbols that the paylines test; x is the reel, y the row (0 on top).
 */
public class SpinResult 
{
	static final int COLUMNS = 5;
	static final int ROWS = 3;
	
	private final PositionedSymbol[][] cells = new PositionedSymbol[COLUMNS][ROWS];
	
	SpinResult() { }
	
	SpinResult(SpinResult other)
	{
		// Each column array is cloned, so replacing a cell in the copy leaves the source grid
		// unchanged. The PositionedSymbol objects are still shared by both grids.
		for(int x = 0; x < COLUMNS; x++) cells[x] = other.cells[x].clone();
	}
	
	public PositionedSymbol getTestableSymbol(int x, int y)
	{
		return cells[x][y];
	}
	
	/**
	 * Puts the symbol into its own cell.
	 */
	public void setTestableSymbol(PositionedSymbol ps)
	{
		// The cell comes from the symbol's own column and row, which must lie within 0..4 and
		// 0..2.
		cells[ps.column][ps.row] = ps;
	}
	
	public void setTestableSymbol(Symbol symbol, int x, int y)
	{
		setTestableSymbol(new PositionedSymbol(symbol, x, y));
	}
	
	public boolean hasSymbol(int id)
	{
		return !getSymbols(id).isEmpty();
	}
	
	/**
	 * The cells whose symbol matches the id.
	 */
	public ArrayList<PositionedSymbol> getSymbols(int id)
	{
		ArrayList<PositionedSymbol> found = new ArrayList<PositionedSymbol>();
		// Every cell must be filled before a query. Results come reel by reel, top row first, so
		// ScatterPayline's get(0) is the leftmost, highest match.
		for(PositionedSymbol[] column : cells)
		{
			for(PositionedSymbol ps : column)
			{
				if(ps.symbol.matches(id)) found.add(ps);
			}
		}
		return found;
	}
	
	public boolean reelHasOverlayedSymbol(int reel)
	{
		return !getOverlayedSymbolsOnReel(reel).isEmpty();
	}
	
	public ArrayList<PositionedSymbol> getOverlayedSymbolsOnReel(int reel)
	{
		ArrayList<PositionedSymbol> found = new ArrayList<PositionedSymbol>();
		for(PositionedSymbol ps : cells[reel])
		{
			if(ps.symbol.overlay != null) found.add(ps);
		}
		return found;
	}
	
	public void animateSymbols(int id)
	{
		for(PositionedSymbol ps : getSymbols(id)) ps.symbol.setAnimating(true);
	}
	
	public void stopSymbolAnimation()
	{
		for(PositionedSymbol[] column : cells)
		{
			// Switches off every cell's symbol, not only the ones that won.
			for(PositionedSymbol ps : column) ps.symbol.setAnimating(false);
		}
	}
}
