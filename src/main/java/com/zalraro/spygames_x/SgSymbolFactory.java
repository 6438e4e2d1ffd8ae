/*
 * Builds each symbol from its id on one shared sprite sheet. Each symbol gets two numbers for the
 * sheet (consecutive ranges: 0-10, 11-11, 12-41 and so on up to 133-176), a rank and a pay map
 * keyed by match counts from 2 to 5, plus a win sound for most symbols. The wild is delegated to
 * WildSymbol.
 */
package com.zalraro.spygames_x;

import com.zalraro.slot.GlSpriteSheet;
import com.zalraro.slot.HideOnAnimateSymbol;
import com.zalraro.slot.Symbol;
import com.zalraro.slot.SymbolFactory;

import java.util.HashMap;

class SgSymbolFactory extends SymbolFactory 
{
	GlSpriteSheet symbols;
	
	SgSymbolFactory(GlSpriteSheet symbols)
	{
		this.symbols = symbols;
	}
	
	@Override
	public Symbol build(int id) 
	{
		// Stays null for any id not tested below.
		Symbol s = null;
		
		// GUN
		if(id == Symbols.GUN)
		{
			s = new Symbol(id, symbols, 0, 10);
			s.rank = 2;
			
			// Gun, camera and briefcase pay from two in a row; king, queen, jack, ten and scatter
			// pay from three.
			HashMap<Integer, Integer> payMap = new HashMap<Integer, Integer>();
			payMap.put(2, 2);
			payMap.put(3, 30);
			payMap.put(4, 200);
			payMap.put(5, 2000);
			s.setPayMap(payMap);
			s.addWinSound(Sounds.GUN);
		}
		
		// CAMERA
		if(id == Symbols.CAMERA)
		{
			// The camera symbol is built as a HideOnAnimateSymbol, unlike the others.
			s = new HideOnAnimateSymbol(id, symbols, 11, 11);
			s.rank = 3;
			
			HashMap<Integer, Integer> payMap = new HashMap<Integer, Integer>();
			payMap.put(2, 2);
			payMap.put(3, 15);
			payMap.put(4, 100);
			payMap.put(5, 750);
			s.setPayMap(payMap);
			s.addWinSound(Sounds.CAMERA);
		}

		// Briefcase
		if(id == Symbols.CASE)
		{
			s = new Symbol(id, symbols, 12, 41);
			s.rank = 4;
			
			HashMap<Integer, Integer> payMap = new HashMap<Integer, Integer>();
			payMap.put(2, 2);
			payMap.put(3, 15);
			payMap.put(4, 100);
			payMap.put(5, 750);
			s.setPayMap(payMap);
			s.addWinSound(Sounds.BRIEFCASE);
		}		
		
		// King
		if(id == Symbols.KING)
		{
			s = new Symbol(id, symbols, 42, 56);
			s.rank = 5;
			
			HashMap<Integer, Integer> payMap = new HashMap<Integer, Integer>();
			payMap.put(3, 20);
			payMap.put(4, 75);
			payMap.put(5, 250);
			s.setPayMap(payMap);
			s.addWinSound(Sounds.KING);
		}	
		
		// Queen
		if(id == Symbols.QUEEN)
		{
			// Queen and ten get no win sound.
			s = new Symbol(id, symbols, 57, 71);
			s.rank = 6;
			
			HashMap<Integer, Integer> payMap = new HashMap<Integer, Integer>();
			payMap.put(3, 20);
			payMap.put(4, 50);
			payMap.put(5, 200);
			s.setPayMap(payMap);
		}	
		
		// Jack
		if(id == Symbols.JACK)
		{
			s = new Symbol(id, symbols, 72, 86);
			s.rank = 7;
			
			HashMap<Integer, Integer> payMap = new HashMap<Integer, Integer>();
			payMap.put(3, 10);
			payMap.put(4, 50);
			payMap.put(5, 125);
			s.setPayMap(payMap);
			s.addWinSound(Sounds.JACK);
		}
		
		// Ten
		if(id == Symbols.TEN)
		{
			s = new Symbol(id, symbols, 87, 101);
			s.rank = 8;
			
			HashMap<Integer, Integer> payMap = new HashMap<Integer, Integer>();
			payMap.put(3, 5);
			payMap.put(4, 40);
			payMap.put(5, 100);		
			s.setPayMap(payMap);
		}	
		
		// WILD
		if(id == Symbols.WILD)
		{
			// WildSymbol sets its own rank, sheet range and empty pay map.
			s = new WildSymbol(symbols);
		}	
		
		// Scatter
		if(id == Symbols.SCATTER)
		{
			s = new Symbol(id, symbols, 133, 176);
			// The scatter gets no rank and is flagged as a scatter instead.
			s.setIsScatter();
			
			HashMap<Integer, Integer> payMap = new HashMap<Integer, Integer>();
			payMap.put(3, 2);
			payMap.put(4, 10);
			payMap.put(5, 50);	
			s.setPayMap(payMap);
			s.addWinSound(Sounds.SCATTER);
		}
		
		return s;
	}
}
