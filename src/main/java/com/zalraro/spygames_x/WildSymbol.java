/*
 * A wild symbol that matches every id except SCATTER, so it joins any line chain. It has rank 1
 * and an empty pay map.
 */
package com.zalraro.spygames_x;

import com.zalraro.slot.GlSpriteSheet;
import com.zalraro.slot.PositionedSymbol;
import com.zalraro.slot.Symbol;
import com.zalraro.slot.SymbolChain;

import java.util.HashMap;

public class WildSymbol extends Symbol 
{
	
	public WildSymbol(GlSpriteSheet symbols) 
	{
		super(Symbols.WILD, symbols, 102, 132);
		
		this.rank = 1;
		
		HashMap<Integer, Integer> payMap = new HashMap<Integer, Integer>();
		// The pay map is empty, so the wild has no payout of its own.
		this.setPayMap(payMap);
	}

	@Override
	public boolean matches(int id)
	{
		return id != Symbols.SCATTER;
	}
	
	@Override
	public boolean continuesChain(SymbolChain chain)
	{
		// An empty chain accepts the wild as its first symbol; otherwise only the last symbol in
		// the chain is checked.
		if(chain.size() < 1) return true;
		
		PositionedSymbol ps = chain.getSymbol(chain.size()-1);
		return matches(ps.getId());
	}
	
	@Override
	public boolean isWild()
	{
		return true;
	}
}
