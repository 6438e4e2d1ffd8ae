package com.zalraro.slot;

/**
 * A symbol in one cell of the grid; row 0 is the top row.
 */
public class PositionedSymbol 
{
	public int column;
	public int row;
	final Symbol symbol;
	
	PositionedSymbol(Symbol symbol, int column, int row)
	{
		this.symbol = symbol;
		this.column = column;
		this.row = row;
	}
	
	public int getId()
	{
		return symbol.getId();
	}
}
