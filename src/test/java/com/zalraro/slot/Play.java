package com.zalraro.slot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gl.GlStandIn;

/**
 * Starts the game in its host: Robolectric launches com.zalraro.spygames_x.Main, which is pressed
 * -Dpresses times (10) and drawn through the GL stand-in after each press; -DtestSpin=true turns
 * the test-spin switch on. Prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
	@Test
	public void play()
	{
		SlotGameTest game = new SlotGameTest();
		game.launch();
		Main main = game.main;
		Slot slot = game.slot;
		slot.testSpinEnabled = Boolean.getBoolean("testSpin");
		GlStandIn stand = new GlStandIn();
		main.onSurfaceCreated(stand.gl, null);
		main.onSurfaceChanged(stand.gl, 800, 480);

		for (int press = 1; press <= Integer.getInteger("presses", 10); press++)
		{
			SlotGameTest.press(main);
			SlotGameTest.join();
			main.onDrawFrame(stand.gl);

			System.out.printf("press %d: credits %d, win %d, winning paylines %d, message %s, %d quads drawn%n",
					press, slot.credits, slot.lastWin, slot.winningPaylines.size(), slot.centerMessage, stand.quadsDrawn);
			for (int y = 0; y < 3; y++)
			{
				StringBuilder row = new StringBuilder("   ");
				for (int x = 0; x < 5; x++) row.append(String.format(" %2d", slot.spinResult.getTestableSymbol(x, y).getId()));
				System.out.println(row);
			}
			stand.quadsDrawn = 0;
		}
	}
}
