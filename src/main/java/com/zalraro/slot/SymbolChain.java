/*
 * Keeps an ordered, growable list of positioned symbols: callers append whole collections or
 * single entries, read them back by index, and empty it for reuse.
 */
package com.zalraro.slot;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The cells that make up a win.
 */
public class SymbolChain 
{
	private final ArrayList<PositionedSymbol> symbols = new ArrayList<PositionedSymbol>();
	
	public int size()
	{
		return symbols.size();
	}
	
	public PositionedSymbol getSymbol(int i)
	{
		return symbols.get(i);
	}
	
	public void addSymbols(Collection<PositionedSymbol> added)
	{
		symbols.addAll(added);
	}
	
	void addSymbol(PositionedSymbol ps)
	{
		symbols.add(ps);
	}
	
	void clear()
	{
		symbols.clear();
	}
}
