/*
 * Integer ids for symbols, used in reel strips and by the symbol factory when matching.
 */
package com.zalraro.spygames_x;

class Symbols 
{
	static final int WILD = 1;
	static final int CAMERA = 2;
	static final int GUN = 3;
	static final int QUEEN = 4;
	static final int CASE = 5;
	static final int JACK = 6;
	static final int KING = 7;
	static final int TEN = 8;
	static final int SCATTER = 12;
}
