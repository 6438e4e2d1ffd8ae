/*
 * Integer keys for soundPoolMap and playSound. SgSlot's initSounds loads raw sounds under most of
 * these keys.
 */
package com.zalraro.spygames_x;

class Sounds 
{
	// Sound Codes
	public static final int REEL_STOP = 1;
	public static final int COUNTER = 2;
	public static final int WILD = 11;
	public static final int SCATTER = 22;
	public static final int BONUS = 24;
	public static final int RUN = 25;

	// Symbol Sounds
	public static final int KING = 14; 
	public static final int ACE = 13;
	public static final int JACK = 16;
	public static final int BRIEFCASE = 17;
	public static final int CAMERA = 18;
	public static final int GUN = 19;
}
