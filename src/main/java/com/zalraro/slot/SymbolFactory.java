package com.zalraro.slot;

/**
 * Builds the game's symbol for an id; the reels call it once per strip position.
 */
public abstract class SymbolFactory 
{
	public abstract Symbol build(int id);
}
